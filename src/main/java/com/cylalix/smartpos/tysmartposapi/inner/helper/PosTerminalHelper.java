/*
 * Exposes terminal and device functions by passing most calls straight to two injected back ends:
 * DeviceApi handles device identity, merchant and batch records, custom data and raw packet
 * exchange, while TerminalApi handles system properties, app management, clock, reboot, APN, GPS
 * and listeners. A few methods combine several calls, such as the version and device info
 * snapshots, setting the launcher, and starting or stopping log capture. No state is kept beyond
 * the two back ends fixed at construction, so the methods can be called in any order.
 */
package com.cylalix.smartpos.tysmartposapi.inner.helper;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCcidListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceInfo;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceVersion;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.VersionInfoController;

import java.util.List;

/**
 * 本类主要实现跟下位机设备通用、系统通用相关的功能接口，该类用实现{@link com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi} 与
 * {@link com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi}
 * 的子类
 */
public class PosTerminalHelper
{
    private final String TAG = getClass().getSimpleName();

    /**
     * Directory that getLogcat lists after stopping capture, and the value it returns when no
     * archive is found.
     */
    public static final String LOG_PATH = "/storage/sdcard0/TYLog";

    /**
     * Intent action getLogcat uses with startService to start log capture.
     */
    public static final String LOG_SWITCH_ACTION = "com.cylalix.smartpos.applogservice.LOG_SERVICE";

    /**
     * Intent action getLogcat broadcasts to stop log capture.
     */
    public static final String APP_STOP_ACTION = "com.cylalix.smartpos.applogservice.APP_STOP";

    /**
     * Both log intents are limited to this package, so only its components can receive them.
     */
    public static final String PACKAGE_TY_SETTINGS = "com.cylalix.smartpos.tysettings";

    private final TerminalApi mTerminalApi;

    private final DeviceApi mDeviceApi;

    /**
     * Neither back end is checked for null here, so a null one fails only when a method that uses
     * it is called.
     */
    public PosTerminalHelper(DeviceApi deviceApi, TerminalApi terminalApi)
    {
        mDeviceApi = deviceApi;
        mTerminalApi = terminalApi;
    }

    public String getDeviceSN()
    {
        return mDeviceApi.getDeviceSN();
    }

    public String getDevicePN()
    {
        return mDeviceApi.getDevicePN();
    }

    /**
     * The KSN is taken from the device's union-defined terminal serial, not from a separate key
     * serial query.
     */
    public String getDeviceKSN()
    {
        return mDeviceApi.getUnionDefinedTerminalSN();
    }
    
    public DeviceVersion getDeviceVersion()
    {
        // A new controller is built on each call and nothing is cached, so every call queries the
        // version sources again.
        VersionInfoController controller = new VersionInfoController(mDeviceApi, mTerminalApi);
        DeviceVersion deviceVersion = new DeviceVersion();
        // The Android version comes from the local Build constants rather than from either back
        // end.
        deviceVersion.setAndroidVersion(Build.VERSION.RELEASE);
        deviceVersion.setBootVerion(controller.getBootVersion());
        deviceVersion.setCustomVersion(controller.getInner_Ver());
        deviceVersion.setPosServiceVersion(controller.getPosServiceVersion());
        deviceVersion.setSoftVersion(controller.getSoftVersion());
        deviceVersion.setSubVersion(controller.getSubVersion());
        deviceVersion.setParamsInfo(controller.getParamsInfo());
        return deviceVersion;
    }

    public DeviceInfo getDeviceInfo()
    {
        DeviceInfo deviceInfo = new DeviceInfo();
        
        // Manufacturer and model are read as system properties through TerminalApi, so a missing
        // property yields the supplied default.
        String vender = mTerminalApi.getProperties("ro.product.manufacturer", "");
        deviceInfo.setVendor(vender);
        String model = mTerminalApi.getProperties("ro.product.model", "");
        deviceInfo.setModel(model);
        return deviceInfo;
    }

    public CommandResponseData getMerchantAndTerminalNo()
    {
        return mDeviceApi.getMerchantAndTerminalNo();
    }

    public CommandResponseData updateMerchantAndTerminalNo(String merchantNo, String terminalNo)
    {
        return mDeviceApi.updateMerchantAndTerminalNo(merchantNo, terminalNo);
    }

    public CommandResponseData getBatchAndFlowNo()
    {
        return mDeviceApi.getBatchAndFlowNum();
    }

    public CommandResponseData updateBatchAndFlowNo(String batchNo, String flowNo)
    {
        return mDeviceApi.updateBatchAndFlowNo(batchNo, flowNo);
    }

    public String appInstall(String apk)
    {
        return mTerminalApi.installApp(apk);
    }

    public String appUninstall(String packageName)
    {
        return mTerminalApi.appUninstall(packageName);
    }

    public boolean setSystemClock(String time)
    {
        return mTerminalApi.setSystemClock(time);
    }

    public void disableStatusBar(int[] pkgResId)
    {
        mTerminalApi.disableStatusBar(pkgResId);
    }

    public void reboot()
    {
        mTerminalApi.reboot();
    }

    public void recovery()
    {
        mTerminalApi.recovery();
    }

    public boolean setAPN(Context context, String apnName, String apnValue, String apnUser, String apnPwd)
    {
        return mTerminalApi.setAPN(context, apnName, apnValue, apnUser, apnPwd);
    }

    public CommandResponseData writeCustomData(int offset, String data)
    {
        return mDeviceApi.writeCustomData(offset, data);
    }

    public CommandResponseData readCustomData(int offset)
    {
        return mDeviceApi.readCustomData(offset);
    }

    public CommandResponseData transmit(byte[] pkg)
    {
        return mDeviceApi.transmit(pkg);
    }

    public byte[] transceive(byte[] pkg)
    {
        return mDeviceApi.transceive(pkg);
    }

    public boolean setProperties(String key, String value)
    {
        return mTerminalApi.setProperties(key, value);
    }

    public String getProperties(String key, String defValue)
    {
        return mTerminalApi.getProperties(key, defValue);
    }

    public void cancel()
    {
        mDeviceApi.cancel();
    }

    public void setCcidListener(TYCcidListener ccidMsgListener)
    {
        mTerminalApi.setCcidListener(ccidMsgListener);
    }

    public void setSecurityChipStartedListener(TYSecurityChipStartedListener listener)
    {
        mTerminalApi.setSecurityChipStartedListener(listener);
    }

    /**
     * 判断APP是否在前台.
     * 
     * @param packageName the pkg name
     * @param context     the context
     * @return boolean boolean
     */
    public boolean isForeground(Context context, String packageName)
    {
        // A null context or package name returns false before any system service is touched.
        if (context == null || packageName == null)
            return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single top task is requested. ActivityManager.getRunningTasks is deprecated and
        // on newer Android versions returns only the caller's own tasks, which limits what this
        // check can see.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo != null)
        {
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            // The result is true only when the top activity's package exactly equals the given
            // name.
            return packageName.equals(componentInfo.getPackageName());
        }
        return false;
    }

    /**
     * 打开/关闭指定应用
     */
    public boolean switchAppEnable(String packageName, boolean status)
    {
        return mTerminalApi.switchAppEnable(packageName, status);
    }

    /**
     * APP设置对应的桌面
     */
    public boolean setLauncherApp(String packageName, String className)
    {
        // The home package and the home class are written as two separate persist properties. Both
        // setProperties results are ignored, so this method returns true whatever they report.
        setProperties("persist.sys.default.home", packageName);
        setProperties("persist.sys.default.homeClass", className);
        return true;
    }

    public boolean switchGPS(boolean isOpen)
    {
        return mTerminalApi.switchGPS(isOpen);
    }
    /**
     * 启动/结束拉取log的应用，确定log名称及地址
     * @return 默认为LOG_PATH, 启动拉取Log服务应用成功后，根据服务相应时间确定LOG应用存放地址，结束后，得到log文件名称
     */
    public String getLogcat(Context context, boolean isStart)
    {
        // The path starts as the log directory. It is returned unchanged when starting capture, or
        // when stopping finds no matching archive.
        String path = LOG_PATH;
        Intent intent = new Intent();
        intent.setPackage(PACKAGE_TY_SETTINGS);
        if(isStart)
        {
            intent.setAction(LOG_SWITCH_ACTION);
            // The start branch only launches the capture service and does no file lookup.
            context.startService(intent);
        } else
        {
            intent.setAction(APP_STOP_ACTION);
            context.sendBroadcast(intent);
            // This blocks the calling thread for one second after the stop broadcast, giving the
            // capture app time to write its archive before the directory is listed.
            SystemClock.sleep(1000);
            List<String> list = mTerminalApi.querySystemFile(path);

            // The first name that starts with "allLog" and ends with ".zip" is used. For example,
            // "allLog_1.zip" gives "/storage/sdcard0/TYLog/allLog_1.zip". Later matches are
            // ignored.
            for(String str : list)
            {
                if(str.startsWith("allLog") && str.endsWith(".zip"))
                {
                    path = path + "/" + str;
                    break;
                }

            }
        }
        return path;
    }


    /**
     * 用于判断设备系统是否为调试模式
     * @return 调试模式返回 true 否则返回 false
     */
    public boolean isDebugMode()
    {
        VersionInfoController controller = new VersionInfoController(mDeviceApi, mTerminalApi);
        // Debug mode is decided only by whether the inner version string contains "userdebug". Any
        // other string gives false.
        String kernelVersion = controller.getInner_Ver();
        if(kernelVersion.contains("userdebug"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

}
