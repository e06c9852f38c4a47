/*
 * Holds the process-wide binding to the POS service and the interfaces that the device wrappers
 * call through. getServiceManager and getServiceManagerF100 return the cached interface or start
 * an asynchronous bindService. The ServiceConnection later stores the interface for the detected
 * device model, registers with it, and reports the outcome through the optional callback and a
 * success or fail broadcast. The device model is read once from system properties, cached, and
 * decides which interface is used. All state is static, so one binding and one callback are shared
 * by every caller until unbindPosServer or a disconnect clears them.
 */
package com.bellevan.library.smartpos.servicemanager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.IServiceManagerF100;
import com.bellevan.library.smartpos.errcode.ErrCode;

import io.sentry.android.core.SentryLogcatAdapter;

import java.lang.reflect.Method;

public class ServiceManager {
    public final static int DEVICE_MODE_F200 = 0;
    public final static int DEVICE_MODE_F100 = 1;
    public final static int DEVICE_MODE_F600_300 = 2;
    public final static int DEVICE_MODE_F210 = 3;
    public final static int DEVICE_MODE_M200 = 4;
    public final static int DEVICE_MODE_F310 = 5;
    public final static int DEVICE_MODE_310_PLUS = 9;
    public final static int DEVICE_MODE_F360 = 10;
    public final static int DEVICE_MODE_UNKOWN = -1;

    /**
     * Last Context handed to any entry point. The connection callback uses it for broadcasts and
     * the package name, and unbindPosServer uses it to unbind.
     */
    private static Context aCtx;
    /**
     * At most one of these two is filled, chosen by getDeviceModel at connect time. Both are
     * cleared on a register failure, on disconnect and on unbind.
     */
    private static IServiceManager iServiceManager = null;
    private static IServiceManagerF100 iServiceManagerF100 = null;
    private static OnServiceConnectCallback mOnServiceConnectCallback = null;
    private static boolean mIsBound = false;//是否绑定了
    /**
     * Stays UNKOWN only until the first getDeviceModel call fills it.
     */
    private static int mDeviceModel = DEVICE_MODE_UNKOWN;

    private static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder iBinder) {
            SentryLogcatAdapter.e("FTSDK", "posserver is connected!!!!!!!!!!!!!!");
            SentryLogcatAdapter.e("FTSDK", "SDKVersion:FTSDK_api_V1.0.1.20");
            try {
                // The model decides both how the binder is wrapped and which field is filled. As a
                // result, getServiceManager keeps returning null on F100, and
                // getServiceManagerF100 keeps returning null on other models.
                if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
                    ServiceManager.iServiceManagerF100 = IServiceManagerF100.Stub.asInterface(iBinder);
                    if (ServiceManager.iServiceManagerF100 == null) {
                        if (ServiceManager.mOnServiceConnectCallback != null)
                            ServiceManager.mOnServiceConnectCallback.onFail(ErrCode.ERR_SERVICE_NOT_CONNECTED);

                        Intent intent = new Intent();
                        intent.setAction("com.bellevan.library.smartpos.binding.fail");
                        ServiceManager.aCtx
                                .sendBroadcast(intent);
                        return;
                    }

                    // The interface is stored before register. If register throws, it is cleared
                    // again and the failure callback and fail broadcast fire.
                    Binder binder = new Binder();
                    Bundle bundle = null;
                    // F100 registers with a null Bundle and a new Binder.
                    ServiceManager.iServiceManagerF100.register(bundle, binder);
                    if (ServiceManager.mOnServiceConnectCallback != null)
                        ServiceManager.mOnServiceConnectCallback.onSuccess();

                    Intent intent = new Intent();
                    intent.setAction("com.bellevan.library.smartpos.binding.success");
                    ServiceManager.aCtx.sendBroadcast(intent);
                } else {
                    ServiceManager.iServiceManager = IServiceManager.Stub.asInterface(iBinder);
                    if (ServiceManager.iServiceManager == null) {
                        if (ServiceManager.mOnServiceConnectCallback != null)
                            ServiceManager.mOnServiceConnectCallback.onFail(ErrCode.ERR_SERVICE_NOT_CONNECTED);

                        Intent intent = new Intent();
                        intent.setAction("com.bellevan.library.smartpos.binding.fail");
                        ServiceManager.aCtx.sendBroadcast(intent);
                        return;
                    }

                    Binder binder = new Binder();
                    Bundle bundle = null;
                    bundle = new Bundle();
                    // Other models put the calling app's package name in the Bundle before
                    // registering.
                    bundle.putString("PACKAGE_NAME", ServiceManager.aCtx.getApplicationContext().getPackageName());
                    ServiceManager.iServiceManager.register(bundle, binder);
                    // Success is reported only after register returns; an exception from register
                    // goes to the catch below instead.
                    if (ServiceManager.mOnServiceConnectCallback != null)
                        ServiceManager.mOnServiceConnectCallback.onSuccess();

                    Intent intent = new Intent();
                    intent.setAction("com.bellevan.library.smartpos.binding.success");
                    ServiceManager.aCtx.sendBroadcast(intent);
                }
            } catch (Exception e){
                // registration errors are reported as a binding failure
                SentryLogcatAdapter.e("FTSDK", "posserver register failed: " + e);
                ServiceManager.iServiceManager = null;
                ServiceManager.iServiceManagerF100 = null;
                if (ServiceManager.mOnServiceConnectCallback != null)
                    ServiceManager.mOnServiceConnectCallback.onFail(ErrCode.ERR_SERVICE_NOT_CONNECTED);

                Intent intent = new Intent();
                intent.setAction("com.bellevan.library.smartpos.binding.fail");
                ServiceManager.aCtx.sendBroadcast(intent);
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            ServiceManager.iServiceManager = null;
            ServiceManager.iServiceManagerF100 = null;
            // The callback is dropped as well. After a disconnect, a new one has to be supplied
            // through bindPosServer(ctx, callback) to hear about the next connection.
            ServiceManager.mOnServiceConnectCallback = null;
            SentryLogcatAdapter.e("FTSDK", "posserver is Disconnected!!!!!!!!!!!!!!");
        }
    };

    public static int getDeviceModel() {
        // Resolved once. For example, model "F310" on hardware "qcom" gets vendor 0 and so
        // DEVICE_MODE_310_PLUS (9), while on "mt123" it gets DEVICE_MODE_F310 (5). A model
        // matching none of the checks falls to DEVICE_MODE_F200.
        if (mDeviceModel == DEVICE_MODE_UNKOWN) {
            String model = getSystemProperty();
            // F100 is also recognised by one Build.MODEL value, whatever the property says.
            if (model.equals("F100") || Build.MODEL.equals("full_k61v1_32_bsp_1g")) {
                mDeviceModel = DEVICE_MODE_F100;
            } else if (model.equals("F300") || model.equals("F600")) {
                mDeviceModel = DEVICE_MODE_F600_300;
            } else if (model.equals("F210")) {
                mDeviceModel = DEVICE_MODE_F210;
            } else if (model.equals("M200")) {
                mDeviceModel = DEVICE_MODE_M200;
            } else if (model.equals("F310")) {
                if (getHardWareVendor() == 0){
                    mDeviceModel = DEVICE_MODE_310_PLUS;
                } else {
                    mDeviceModel = DEVICE_MODE_F310;
                }
            } else if ("F360".equals(model)){
                mDeviceModel = DEVICE_MODE_F360;
            } else {
                mDeviceModel = DEVICE_MODE_F200;
            }
        }
        return mDeviceModel;
    }

    public static int getHardWareVendor(){
        String hardware = Build.HARDWARE;
        // matches tests the whole string, so "qcom" must be exact and "mt" may be followed only by
        // digits. For example "mt123" gives 1, any sl8541e prefix gives 2, and everything else
        // gives -1.
        if (hardware.matches("qcom")) {
            //高通平台
            return 0;
        }
        if (hardware.matches("mt[0-9]*")) {
            //联发科平台
            return 1;
        }
        if (hardware.startsWith("sl8541e")) {
            //展锐平台
            return 2;
        }
        return -1;
    }

    /**
     * Prefers ro.ft.product.model, then ro.product.model, both read by reflection. Build.MODEL is
     * used when both are empty or the reflection fails.
     */
    private static String getSystemProperty() {
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");          //(1) 获取类
            Method method = SystemProperties.getDeclaredMethod("get", new Class[]{String.class});
            String str = (String) method.invoke(null, "ro.ft.product.model");      // (2)或取失败值为空str
            if (TextUtils.isEmpty(str)) {
                str = (String) method.invoke(null, "ro.product.model");
            }
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        } catch (Exception ex) {
            SentryLogcatAdapter.e("SDK", "getSystemProperty: Unable to read system properties");
        }
        return Build.MODEL;
    }

    public static IServiceManager getServiceManager(Context ctx) {
        synchronized (ServiceManager.class) {
            // Every call replaces aCtx and, while the interface is null, issues another
            // bindService. Binding completes later in the connection callback, so a call made
            // before that returns null.
            ServiceManager.aCtx = ctx;
            if (ServiceManager.iServiceManager == null) {
                ServiceManager.bindPosServer(ctx);
            }

            return ServiceManager.iServiceManager;
        }
    }

    public static IServiceManagerF100 getServiceManagerF100(Context ctx) {
        synchronized (ServiceManager.class) {
            ServiceManager.aCtx = ctx;
            if (ServiceManager.iServiceManagerF100 == null) {
                ServiceManager.bindPosServer(ctx);
            }
            return ServiceManager.iServiceManagerF100;
        }
    }

    /**
     * 判断服务已绑定
     * @param ctx
     * @return
     */
    public static boolean checkServiceManager(Context ctx) {
        // Asks only for the interface that matches the device model.
        if (getDeviceModel() == DEVICE_MODE_F100) {
            return ServiceManager.getServiceManagerF100(ctx) != null;
        } else {
            return ServiceManager.getServiceManager(ctx) != null;
        }
    }

    /**
     * Only records the Context; every other member is static and needs no instance.
     */
    public ServiceManager(Context context) {
        ServiceManager.aCtx = context;
    }

    public static void bindPosServer(Context ctx) {
        Intent intent = new Intent();
        intent.setAction("com.pos.aidl.remote.service");
        intent.setPackage("com.bellevan.apiservice");
        ServiceManager.aCtx = ctx;
        // Binds through the application context, so the binding does not depend on the lifetime of
        // whatever Context was passed in.
        ctx.getApplicationContext().bindService(intent, ServiceManager.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public static void bindPosServer(Context ctx, OnServiceConnectCallback onServiceConnectCallback) {
        // Replaces any earlier callback. If the interface for this model is already connected,
        // onSuccess is called at once; a bind request is made in either case.
        ServiceManager.mOnServiceConnectCallback = onServiceConnectCallback;

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            if (ServiceManager.iServiceManagerF100 != null && ServiceManager.mOnServiceConnectCallback != null) {
                ServiceManager.mOnServiceConnectCallback.onSuccess();
            }
        } else {
            if (ServiceManager.iServiceManager != null && ServiceManager.mOnServiceConnectCallback != null) {
                ServiceManager.mOnServiceConnectCallback.onSuccess();
            }
        }

        Intent intent = new Intent();
        intent.setAction("com.pos.aidl.remote.service");
        intent.setPackage("com.bellevan.apiservice");
        ServiceManager.aCtx = ctx;
        ctx.getApplicationContext().bindService(intent, ServiceManager.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public static void unbindPosServer() {
        // With no stored Context there is nothing to unbind, as before any bind or after an
        // earlier unbind.
        if (null == aCtx) {
            return;
        }
        // unbindService does not deliver onServiceDisconnected, so the interfaces and callback are
        // cleared here directly.
        iServiceManager = null;
        iServiceManagerF100 = null;
        mOnServiceConnectCallback = null;
        aCtx.getApplicationContext().unbindService(serviceConnection);
        aCtx = null;
    }
}
