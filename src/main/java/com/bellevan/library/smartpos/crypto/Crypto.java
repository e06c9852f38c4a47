package com.bellevan.library.smartpos.crypto;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.crypto.ICrypto;
import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

/**
 * This class is used to provide encryption related capabilities.
 */
public class Crypto {

    /**
     * Shared instance with the same creation rules as the other service wrappers.
     */
    private static Crypto instance = null;
    Context context = null;

    private Crypto(Context context) {
        this.context = context;
    }

    /**
     * Returns null whenever the service manager check fails, even if an instance was built
     * earlier.
     */
    public static Crypto getInstance(Context context) {
        synchronized (Crypto.class) {
            if (ServiceManager.checkServiceManager(context)) {
                if (instance == null) {
                    instance = new Crypto(context);
                }
                return instance;
            }
        }
        return null;
    }

    /**
     * Generates random data.
     * <p>
     * This function is supported by F200 product series.
     *
     * @param dataLen       Length of the random data, 1 to 256.
     * @param pseDoubleData Receives the random data.
     * @return 0: Successfully generated.
     * @retval 1: Parameters are illegal.
     * @retval -536674301: Invalid data length.
     * @retval 21: This interface is not supported in the current production mode.
     * @retval -536674303: SmartpayService connection exception.
     * @retval -536674302: Internal SmartpayService exception.
     */
    public int genRand(int dataLen, BytesTypeValue pseDoubleData) {
        // Length checks run before the model check, so on model 1 a length below 1 or above 256
        // returns -536674301 rather than 21. Values below 1 and above 256 are rejected here.
        if (dataLen <= 0) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        } else {
            if (dataLen > 256) {
                return ErrCode.ERR_SDK_INVALID_PARAMETER;
            }
        }
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        if (pseDoubleData == null) {
            return 1;
        }
        int retApi = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        ICrypto iCrypto;
        // The service writes into this local holder rather than into the caller's object.
        BytesValue pseData = new BytesValue();
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            iCrypto = ICrypto.Stub.asInterface(iServiceManager.getCrypto());
            if (iCrypto == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            retApi = iCrypto.genRand(dataLen, pseData);
            // The caller's holder is written only on success, so after any failure it keeps
            // whatever data it held before.
            if (retApi == 0) {
                byte[] extrinsicData;
                extrinsicData = pseData.getData();
                pseDoubleData.setData(extrinsicData);
            }
        } catch (RemoteException ignored) {
        }
        return retApi;
    }
}
