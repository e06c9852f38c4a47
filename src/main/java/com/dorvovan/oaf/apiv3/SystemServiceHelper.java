/*
 * Lazily created singleton that binds to a fixed system service component and exposes its
 * ICloudService remote, plus manager interfaces that it requests from that remote by number. init
 * starts the bind. The two-argument init also registers a listener that gets one result code and
 * is then cleared: 0 once connected, -1 when the bind fails and -2 for a null context.
 * mICloudService and isBindingService are shared by the init methods, the ServiceConnection and
 * the accessors. Until onServiceConnected runs, the manager getters return null and the
 * general-method calls return -1. On disconnect, a rebind is scheduled on the main thread after
 * five seconds.
 */
package com.dorvovan.oaf.apiv3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.platform.OnPlatformInitListener;
import com.xgd.smartpos.manager.ICloudService;
import com.xgd.smartpos.manager.IGeneralCallback;
import com.xgd.smartpos.manager.app.IAppManager;
import com.xgd.smartpos.manager.system.INetwork;
import com.xgd.smartpos.manager.system.ISystemManager;
import com.xgd.smartpos.manager.system.ISystemUIOperate;

public class SystemServiceHelper {

    /**
     * Created on first use under the class lock in getInstance.
     */
    private static SystemServiceHelper sInstance;
    /**
     * Holds the application context, so the long-lived singleton keeps no activity in memory.
     */
    private Context mContext;

    /**
     * Computed once when the class loads; for a device type "N5" the base is 10000000, which gives
     * CMD_SLEEPORWAKEUP 10200431 and CMD_RECHARGE_CAP (10000000 + 220316) * 10 + 1 = 102203161.
     */
    private static final int CMD_BASE = getCMDBASE();
    public  static final int CMD_SLEEPORWAKEUP = 200431 + CMD_BASE;     // 待机/唤醒
    public  static final int CMD_RECHARGE_CAP =  (CMD_BASE + 220316) * 10 + 1;

    /**
     * 参数非法
     */
    public static final int INVALID_PARAM = -1;
    /**
     * 操作失败
     */
    public static final int RETURN_FAIL = -2;
    /**
     * 操作成功
     */
    public static final int RETURN_SUCC = 0;
    /**
     * 无权操作
     */
    public static final int RETURN_NOT_PERMIS = -13;

    private ICloudService mICloudService;
    /**
     * True from the start of a bind attempt until it fails or the service disconnects; it does not
     * mean connected, which only a non-null mICloudService shows.
     */
    private boolean isBindingService = false;

    /**
     * Manager type numbers passed to ICloudService.getManager by the typed getters below.
     */
    private static final int APP_MANAGER = 1;
    private static final int SYSTEM_MANAGER = 2;
    private static final int SYSTEMUI_OPRERATE = 5;
    private static final int SYSTEMNETWORK_OPRERATE = 8;
    private OnPlatformInitListener platformListener;

    private SystemServiceHelper(){
    }

    public static SystemServiceHelper getInstance() {
        synchronized (SystemServiceHelper.class) {
            if (sInstance == null) {
                sInstance = new SystemServiceHelper();
            }
            return sInstance;
        }
    }

    /**
     * Binds without a listener and does not check isBindingService, so each call issues another
     * bind.
     */
    public void init(Context context) {
        if (null == context) {
            LogUtils.debug("SystemServiceHelper init, context == null, return");
            return;
        }

        mContext = context.getApplicationContext();
        if (mContext == null) {
            return;
        }

        try {
            isBindingService = true;
            doBindService();
        } catch (Exception e) {
            LogUtils.error("SystemServiceHelper init error", e);
            isBindingService = false;
        }
    }

    /**
     * Only the latest listener is kept: a second call made while a bind is pending replaces the
     * first listener, and the first is never called.
     */
    public void init(Context context, OnPlatformInitListener listener) {
        LogUtils.debug("SystemServiceHelper init, isBinding:{}", isBindingService);
        if (null == listener) {
            LogUtils.debug("listener == null, return");
            return;
        }

        platformListener = listener;

        // If a bind is already underway, a connected service is reported at once with 0; otherwise
        // the listener waits for onServiceConnected.
        if (isBindingService) {
            if (mICloudService != null) {
                callbackPlatformListener(0);
            } else {
                LogUtils.debug("wait for bind service successful");
            }

            return;
        }

        if (null == context) {
            callbackPlatformListener(-2);
            return;
        }
        mContext = context.getApplicationContext();

        try {
            isBindingService = true;
            doBindService();
        } catch (Exception e) {
            LogUtils.error("SystemServiceHelper init error", e);
            isBindingService = false;
            callbackPlatformListener(-1);
        }
    }

    /**
     * Calls the listener at most once and then clears it, so later connects and failures report to
     * nobody until a new listener is set.
     */
    private void callbackPlatformListener(int code) {
        if (null != platformListener) {
            platformListener.onPlatformInitResult(code);
            platformListener = null;
        }
    }

    private void doBindService() {
        LogUtils.debug("start bind system service");
        Intent serviceIntent = new Intent();
        serviceIntent
            .setComponent(new ComponentName("com.xgd.possystemservice",
                "com.xgd.smartpos.systemservice.SystemInterfaceService"));
        // A false return means the system would not bind the component, and the listener gets -1.
        // Exceptions thrown here reach the caller's catch block: in init it reports -1, and in the
        // rebind runnable it is dropped.
        if (!mContext.bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE)) {
            LogUtils.error("bind system service fail");
            isBindingService = false;
            callbackPlatformListener(-1);
        }
    }

    public ICloudService getICloudService() {
        return mICloudService;
    }

    /**
     * Each manager getter asks the remote again on every call; it returns null when the service is
     * not connected, because getManager yields null, and also when the remote call throws.
     */
    public ISystemManager getSystemManager() {
        try {
            return ISystemManager.Stub.asInterface(getManager(SYSTEM_MANAGER));
        } catch (Exception e) {
            return null;
        }
    }

    public IAppManager getAppManager() {
        try {
            return IAppManager.Stub.asInterface(getManager(APP_MANAGER));
        } catch (Exception e) {
            return null;
        }
    }

    public ISystemUIOperate getSystemUIManager() {
        try {
            return ISystemUIOperate.Stub.asInterface(getManager(SYSTEMUI_OPRERATE));
        } catch (Exception e) {
            return null;
        }
    }

    public INetwork getNetworkManager() {
        try {
            return INetwork.Stub.asInterface(getManager(SYSTEMNETWORK_OPRERATE));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Forwards the buffers to the remote as in, result, out, an order that differs from this
     * method's parameters. It returns the remote's code, or -1 when not connected, since the null
     * field throws, or when the remote throws.
     */
    public int executeGeneralMethod(int cmd, byte[] in, byte[] out, byte[] result) {
        try {
            int ret = mICloudService.generalMethod(cmd, in, result, out);
            LogUtils.debug("generalMethod ret:{}", ret);
            return ret;
        } catch (Exception e) {
            return -1;
        }
    }

    public int executeGeneralMethodWithCallback(int cmd, byte[] in, byte[] out, byte[] result,
                                                IGeneralCallback cb) {
        try {
            int ret = mICloudService.generalMethodWithCallback(cmd, in, result, out, cb);
            LogUtils.debug("generalMethodWithCallback ret:{}", ret);
            return ret;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * A positive ro.xgd.pss.basecmd wins. Otherwise the device type comes from ro.xgd.type,
     * falling back to ro.product.model, and is matched to a fixed base; unknown types get 0. Only
     * "N5s" is compared case-insensitively, and a null property value matches nothing.
     */
    public static int getCMDBASE(){
        String xgdpssCMDType="";
        int xgdpssCMDbase = 0;

        xgdpssCMDbase = Utils.getPropertyInt("ro.xgd.pss.basecmd");
        if (xgdpssCMDbase > 0){
            return xgdpssCMDbase;
        }

        xgdpssCMDType = Utils.getProperty("ro.xgd.type", Utils.getProperty("ro.product.model", ""));

        if ("N5s".equalsIgnoreCase(xgdpssCMDType) || "N6".equals(xgdpssCMDType)){
            return 30000000;

        } else if ("N5".equals(xgdpssCMDType)) {
            return 10000000;

        } else if ("N86".equals(xgdpssCMDType)) {
            return 50000000;

        } else if ("N3".equals(xgdpssCMDType)) {
            return 20000000;

        } else if ("F900".equals(xgdpssCMDType)) {
            return 40000000;

        } else if ("N5PRO".equals(xgdpssCMDType)) {
            return 60000000;
        } else if ("UN20".equals(xgdpssCMDType)) {
            return 70000000;

        } else if ("N82".equals(xgdpssCMDType) || "N6S".equals(xgdpssCMDType)) {
            return 80000000;
        } else {
            return 0;
        }
    }

    /**
     * Returns null instead of calling the remote when the service is not connected; callers turn
     * that null into a null manager.
     */
    private IBinder getManager(int managerType) throws RemoteException {
        if (mICloudService == null) {
            LogUtils.error("bind service not ready");
            return null;
        }

        return mICloudService.getManager(managerType);
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            LogUtils.info("system service onServiceConnected : {}", componentName);
            // Once this is set, the getters and general-method calls start reaching the service.
            mICloudService = ICloudService.Stub.asInterface(iBinder);

            // Reports success to a listener still waiting from an init call made before the
            // connection came up.
            if (null != platformListener) {
                callbackPlatformListener(0);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtils.info("onServiceDisconnected -> {}", componentName);
            LogUtils.info("re-bind system service");
            // mICloudService is not cleared, so calls made during the gap use the dead binder;
            // their remote exceptions are caught by the wrappers, which return null or -1.
            isBindingService = false;
            // Rebinds after 5000 ms on the main looper, and any exception from that attempt is
            // dropped.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        doBindService();
                    } catch (Exception e) {
                    }
                }
            }, 5000);
        }
    };
}
