/*
 * Keeps one shared AccessoryManager that can only be created once ServiceManager reports the
 * service is bound, and passes two port-control requests to remote services. Each method gets the
 * IServiceManager through ServiceManager using the stored context. It turns the binder it needs
 * into a typed proxy with Stub.asInterface and returns the service's result code. It returns
 * ERR_SERVICE_NOT_CONNECTED when either lookup yields null.
 */
package com.bellevan.library.smartpos.accessory;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.accessory.IAccessoryManager;
import com.bellevan.apiservice.aidl.data.IntValue;
import com.bellevan.apiservice.aidl.producetest.IProduceTest;
import com.bellevan.library.smartpos.datautils.IntTypeValue;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

public class AccessoryManager {
  /**
   * Passed to ServiceManager on every call; it is the context given when the single instance was
   * first built.
   */
  Context context;
  private static AccessoryManager instance;

  private AccessoryManager(Context context) {
    this.context = context;
  }

  /**
   * Returns null while no service is bound. Otherwise it creates the instance once and returns
   * that same object afterwards, so the context passed on later calls is ignored.
   */
  public static AccessoryManager getInstance(Context context) {
    synchronized (AccessoryManager.class) {
      // 判断是否已经绑定服务
      if (!ServiceManager.checkServiceManager(context)) {
        return null;
      }
      // 单例AccessoryManager
      if (null == instance) {
        instance = new AccessoryManager(context);
      }
      return instance;
    }
  }

  /**
   * Switches a port through the produce-test service.
   *
   * @return result code of the service call
   */
  public int controlPortSwitch(int control, int type) {
    // Stays as the result if a RemoteException is thrown, because the empty catch block leaves it
    // unchanged.
    int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    try {
      IServiceManager serviceManager = ServiceManager.getServiceManager(context);
      if (serviceManager == null) {
        return ErrCode.ERR_SERVICE_NOT_CONNECTED;
      }
      IProduceTest iProduceTest =
          IProduceTest.Stub.asInterface(serviceManager
              .getProduceTest());
      if (iProduceTest == null) {
        return ErrCode.ERR_SERVICE_NOT_CONNECTED;
      }
      // The code comes straight from openWbsGpio; nothing is checked or mapped here.
      ret = iProduceTest.openWbsGpio(control, type);
    } catch (RemoteException e) {
    }
    return ret;
  }

  /**
   * Controls a port through the accessory service.
   *
   * @param intTypeValue receives the value reported by the service on success
   * @return 错误码
   */
  public int controlPort(int control, IntTypeValue intTypeValue) {
    // A null holder returns 1 before any service lookup is attempted.
    if (null == intTypeValue) {
      return 1;
    }
    IntValue value = new IntValue();
    int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    try {
      IServiceManager serviceManager = ServiceManager.getServiceManager(context);
      if (serviceManager == null) {
        return ErrCode.ERR_SERVICE_NOT_CONNECTED;
      }
      IAccessoryManager accessoryManager =
          IAccessoryManager.Stub.asInterface(serviceManager
              .getAccessoryManager());
      if (accessoryManager == null) {
        return ErrCode.ERR_SERVICE_NOT_CONNECTED;
      }
      ret = accessoryManager.controlPort(control, value);
      // The caller's holder is written only when the service returns 0; on any other code it keeps
      // its previous value.
      if (0 == ret) {
        intTypeValue.setData(value.getData());
      }
    } catch (RemoteException e) {
    }

    return ret;
  }
}
