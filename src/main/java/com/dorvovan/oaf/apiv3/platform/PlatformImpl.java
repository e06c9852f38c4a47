/*
 * Exposes device-level operations for a payment terminal (app install and removal, firmware and
 * boot-screen updates, power, network, system UI keys, beeper, blind-PIN-pad sounds and hardware
 * capability checks) by forwarding each request to the managers held by the SystemServiceHelper
 * singleton, to native Ddi calls, to system properties or to broadcasts. initPlatform hands the
 * context and listener to SystemServiceHelper's init, and the service-backed methods reach that
 * same singleton through getInstance() and treat any exception it throws as failure. Most methods
 * return int codes where 0 means success, -2 means the input was rejected before any call, and -1
 * means the call threw or reported failure. Install and uninstall finish asynchronously through
 * AIDL observer stubs, and their raw codes, like those of TMS updates, are remapped by the private
 * converter methods into their own negative ranges.
 */
package com.dorvovan.oaf.apiv3.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.OnAppOperatListener;
import com.dorvovan.oaf.apiv3.PlatformGeneralCallback;
import com.dorvovan.oaf.apiv3.SystemServiceHelper;
import com.dorvovan.oaf.apiv3.Utils;
import com.dorvovan.oaf.apiv3.onMobileDataNetworkListener;
import com.xgd.smartpos.manager.IGeneralCallback;
import com.xgd.smartpos.manager.app.IAppDeleteObserver;
import com.xgd.smartpos.manager.app.IAppInstallObserver;
import com.xgd.smartpos.manager.system.ITeleListener;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.GeneralDdi;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

/**
 * The only field is the Context given at construction; every other piece of state these methods
 * touch lives in SystemServiceHelper, in system properties or on the device.
 */
public class PlatformImpl implements Platform {

    /**
     * Supplies the package name sent with installs, the content resolver for the airplane-mode
     * read, the sender for navigation-bar broadcasts and the source for asset copies; several
     * methods check it for null and fail early instead.
     */
    private Context mContext;

    /**
     * Raw returnCode values reported by the install observer; installResultConvert turns each into
     * -20100 plus the raw value, so -1 becomes -20101 and -11 becomes -20111, while 1 becomes 0.
     */
    private static final int SYSTEM_INSTALL_ALREADY_EXISTS     = -1; // 已存在APP
    private static final int SYSTEM_INSTALL_INVALID_APK        = -2; // apk非法
    private static final int SYSTEM_INSTALL_INVALID_URI        = -3; // URI非法
    private static final int SYSTEM_INSTALL_INSUFFICIENT_STORAGE = -4; // 存储空间不足
    private static final int SYSTEM_INSTALL_DUPLICATE_PACKAGE  = -5; // 重复安装
    private static final int SYSTEM_INSTALL_NO_SHARED_USER     = -6; // 共享用户不存在
    private static final int SYSTEM_INSTALL_UPDATE_INCOMPATIBLE= -7; // 签名不一致
    private static final int SYSTEM_INSTALL_SHARED_USER_INCOMPATIBLE = -8; // sharedUserId不一致
    private static final int SYSTEM_INSTALL_MISSING_SHARED_LIBRARY = -9; // 使用未安装的共享库
    private static final int SYSTEM_INSTALL_REPLACE_COULDNT_DELETE = -10;// 替换系统应用报错
    private static final int SYSTEM_INSTALL_DEXOPT = -11;// dex优化失败
    private static final int SYSTEM_INSTALL_SUCCESS        = 1;  // 成功

    /**
     * These values overlap the install codes numerically (-5 appears in both sets) but are only
     * read by uninstallResultConvert, which maps them to -20200 plus the raw value.
     */
    private static final int SYSTEM_UNINSTALL_ABORTED               = -5;// 拒绝卸载
    private static final int SYSTEM_UNINSTALL_OWNER_BLOCKED         = -4;// 设备拥有者屏蔽
    private static final int SYSTEM_UNINSTALL_USER_RESTRICTED       = -3; // 用户限制
    private static final int SYSTEM_UNINSTALL_DEVICE_POLICY_MANAGER = -2; // devicePolocyManager
    private static final int SYSTEM_UNINSTALL_INTERNAL_ERROR        = -1; // 内部错误
    private static final int SYSTEM_UNINSTALL_SUCCESS               = 1;  // 成功

    /**
     * Results of updateTms; -4 has no constant here, so that value falls through to the
     * converter's default of -1.
     */
    private static final int SYSTEM_UPDATETMS_SUCCESS               = 0;  // 成功
    private static final int SYSTEM_UPDATETMS_PATH_NULL             = -1;
    private static final int SYSTEM_UPDATETMS_FILE_NOT_EXIST        = -2;
    private static final int SYSTEM_UPDATETMS_NO_MATCH              = -3;  // filetype no match
    private static final int SYSTEM_UPDATETMS_UPDATE_FAILED         = -5;  // update failed

    /**
     * Shutdown command ids are built by adding a fixed offset to one of these per-model bases;
     * CMD_BASE and CMD_N86_BASE share the value 50000000, and getCMDBASE derives the F900 base as
     * CMD_BASE minus 10000000, giving 40000000.
     */
    private static final int CMD_BASE                      = 50000000;
    private static final int CMD_N3_BASE                   = 20000000;
    private static final int CMD_N5S_BASE                  = 30000000;
    private static final int CMD_N5_BASE                   = 10000000;
    private static final int CMD_N5P_BASE                  = 60000000;
    private static final int CMD_UN20_BASE                 = 70000000;
    private static final int CMD_N82_BASE                  = 80000000;
    private static final int CMD_N86_BASE                  = 50000000;

    /**
     * Type argument passed to updateSystem by updateFirmware.
     */
    private static final int UPDATE_OS                     = 1;

    /**
     * Package-private, so instances are created from within this package; a null context is
     * accepted here and only caught later by the methods that check it.
     */
    PlatformImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void initPlatform(OnPlatformInitListener listener) {
        LogUtils.debug("initPlatform listener:{}", listener);
        // With a null listener nothing is initialised and the caller gets no signal beyond the log
        // line, so later service calls go to a helper that init never set up.
        if (null == listener) {
            LogUtils.error("OnPlatformInitListener is null");
            return;
        }
        SystemServiceHelper.getInstance().init(mContext, listener);
    }

    @Override
    public int installApp(String apkPath, final OnAppOperatListener listener) {
        if (TextUtils.isEmpty(apkPath) || null == listener || null == mContext) {
            return -2;
        }

        try {
            // The observer captures the caller's listener, so it must stay non-null for the whole
            // asynchronous install, which the check above guarantees at submission time.
            IAppInstallObserver.Stub listenerStub = new IAppInstallObserver.Stub() {
                @Override
                public void onInstallFinished(String packageName, int returnCode, String msg) {
                    LogUtils.debug("installApp packageName = {}", packageName);
                    LogUtils.debug("installApp returnCode = {}", returnCode);
                    LogUtils.debug("installApp msg = {}", msg);
                    // Traced examples: returnCode -7 becomes -20107, returnCode 1 becomes 0, and
                    // an unlisted value such as 0 or -12 becomes -1.
                    listener.onOperatResult(installResultConvert(returnCode));
                }

                @Override
                public void onProgressChanged(int sessionId, float progress) throws RemoteException {
                    LogUtils.debug("sessionId:{}  progress:{}", sessionId , progress);
                }
            };
            // The caller's own package name is passed as the third argument alongside the path and
            // observer.
            SystemServiceHelper.getInstance().getAppManager().installApp(apkPath, listenerStub, mContext.getPackageName());
        } catch (Exception e) {
            LogUtils.error("installApp service error");
            return -1;
        }
        return 0;
    }

    @Override
    public int uninstallApp(String packageName, final OnAppOperatListener listener) {
        if (TextUtils.isEmpty(packageName) || null == listener || null == mContext) {
            return -2;
        }

        try {
            IAppDeleteObserver.Stub listenerStub = new IAppDeleteObserver.Stub() {
                @Override
                public void onDeleteFinished(String packageName, int returnCode, String msg) {
                    LogUtils.debug("uninstallApp packageName = {}", packageName);
                    LogUtils.debug("uninstallApp returnCode = {}", returnCode);
                    LogUtils.debug("uninstallApp msg = {}", msg);
                    // For example a raw -5 becomes -20205 and a raw 1 becomes 0; anything else,
                    // including 0, becomes -1.
                    listener.onOperatResult(uninstallResultConvert(returnCode));
                }
            };

            SystemServiceHelper.getInstance().getAppManager().uninstallApp(packageName, listenerStub);
        } catch (Exception e) {
            LogUtils.error("uninstallApp service error");
            return -1;
        }

        return 0;
    }

    @Override
    public int updateFirmware(String firmwareFilePath) {
        if (TextUtils.isEmpty(firmwareFilePath)) {
            return -2;
        }
        try {
            File file = new File(firmwareFilePath);
            if (!file.exists()) {
                LogUtils.error("firmwareFilePath file not exist!");
                return -2;
            }
            SystemServiceHelper.getInstance().getSystemManager().updateSystem(firmwareFilePath, UPDATE_OS);
        } catch (Exception e) {
            LogUtils.error("updateFirmware service error");
            return -1;
        }
        return 0;
    }

    @Override
    public int updateBootLogo(String logoPath) {
        if (TextUtils.isEmpty(logoPath)) {
            return -2;
        }
        // Starting at -1 means an exception is converted exactly like a service result of -1,
        // which updateTmsResultConvert maps to -2, the same code as an empty path.
        int res = -1;
        try {
            // Service results are translated, for example -3 becomes -20301 and -5 becomes -20302.
            res = SystemServiceHelper.getInstance().getSystemManager().updateTms(logoPath);
        } catch (Exception e) {
            LogUtils.error("updateBootLogo service error");
        }
        return updateTmsResultConvert(res);
    }

    @Override
    public int updateBootAnimation(String animationPath) {
        if (TextUtils.isEmpty(animationPath)) {
            return -2;
        }
        int res = -1;
        try {
            res = SystemServiceHelper.getInstance().getSystemManager().updateTms(animationPath);
        } catch (Exception e) {
            LogUtils.error("updateBootLogo service error");
        }

        return updateTmsResultConvert(res);
    }

    @Override
    public int shutDownDevice() {
        String model = getModel();
        if (TextUtils.isEmpty(model)) {
            return -1;
        }
        LogUtils.debug("Build.VERSION.SDK_INT = {}", Build.VERSION.SDK_INT);
        try {
            if (model.equalsIgnoreCase("N3") || model.equalsIgnoreCase("P100")) {
                boolean result = SystemServiceHelper.getInstance().getSystemManager().executeCmd("reboot -p");
                if (result) {
                    return 0;
                } else {
                    return -1;
                }
            }
            // The id is a per-model base plus 201226; for example N6 gives 30201226, P200 or N86
            // give 50201226, UN20 gives 70201226 and N82 gives 80201226. Any other model uses
            // getCMDBASE, so N5 yields 10201226 and an unknown model with no base property yields
            // just 201226.
            int cmd_shutDown = model.equalsIgnoreCase("N6") ? (CMD_N5S_BASE + 201226) :
                    ((model.equalsIgnoreCase("P200") || model.equalsIgnoreCase("N86")) ? (CMD_N86_BASE + 201226) :
                            (model.equalsIgnoreCase("UN20") ? (CMD_UN20_BASE + 201226) :
                                    (model.equalsIgnoreCase("N82") ? (CMD_N82_BASE + 201226) : (getCMDBASE() + 201226))));
            LogUtils.debug("cmd_shutDown = {}", cmd_shutDown);

            // Three zeroed 128-byte buffers are sent because the channel takes in, other and out
            // arrays; none is read afterwards, and the channel's return code is handed back
            // unchanged.
            byte[] inParam = new byte[128];
            byte[] otherParam = new byte[128];
            byte[] outParam = new byte[128];

            return SystemServiceHelper.getInstance().executeGeneralMethod(cmd_shutDown, inParam, otherParam, outParam);
        } catch (Exception e) {
            LogUtils.error("shutDownDevice service error");
        }
        return -1;
    }

    /**
     * Reads the device type property and falls back to Build.MODEL when it is empty, then
     * collapses any name containing N5 after upper-casing into plain N5. For example "n5s" and
     * "N5PRO" both come back as "N5", which only matters for the N3/P100 and shutdown-id checks;
     * getCMDBASE reads the properties itself, so those models still get their own base there.
     */
    private String getModel() {
        String model = Utils.getProperty("ro.xgd.type");
        LogUtils.debug("getModel model = {}", model);
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
            LogUtils.debug("getModel ro.xgd.type == null");
        }
        if (model.toUpperCase().contains("N5")) {
            model = "N5";
        }
        LogUtils.debug("getModel model = {}", model);
        return model;
    }

    @Override
    public int rebootDevice() {
        try {
            SystemServiceHelper.getInstance().getSystemManager().reboot();
        } catch (Exception e) {
            LogUtils.error("rebootDevice service error");
            return -1;
        }
        return 0;
    }

    @Override
    public int setNtpServer(String serverIp) {
        // isHostName limits the value to letters, digits, underscore, dot, colon and hyphen, so
        // the server stays a single token of the shell command; anything else, including spaces,
        // gives -2 without running the command.
        if (TextUtils.isEmpty(serverIp) || !isHostName(serverIp)) {
            return -2;
        }
        try {
            String cmd = "setprop persist.backup.ntpServer " + serverIp;
            LogUtils.error("cmd:" + cmd);

            // The value is stored in a persist property through the shell, and 0 is returned only
            // when executeCmd reports true; a false result or an exception gives -1.
            boolean bool = SystemServiceHelper.getInstance().getSystemManager().executeCmd(cmd);
            if (bool) {
                return 0;
            }
        } catch (Exception e) {
            LogUtils.error("setNtpServer service error");
        }
        return -1;
    }

    @Override
    public int forceStopApp(String packageName) {
        if (TextUtils.isEmpty(packageName) || !isPackageName(packageName)) {
            return -2;
        }

        try {
            String cmd = "am force-stop " + packageName;
            if (SystemServiceHelper.getInstance().getSystemManager().executeCmd(cmd)) {
                return 0;
            }
        } catch (Exception e) {
            LogUtils.error("forceStopApp service error");
        }

        return -1;
    }

    @Override
    public int grantLogPermission(String packageName) {
        if (TextUtils.isEmpty(packageName) || !isPackageName(packageName)) {
            return -2;
        }

        try {
            String cmd = "pm grant " + packageName + " android.permission.READ_LOGS";
            if (SystemServiceHelper.getInstance().getSystemManager().executeCmd(cmd)) {
                return 0;
            }
        } catch (Exception e) {
            LogUtils.error("grantLogPermission service error");
        }

        return -1;
    }

    @Override
    public int enableUsbCdc() {
        try {
            SystemServiceHelper.getInstance().getSystemManager().SetUsbCdcEnable(true);
        } catch (Exception e) {
            LogUtils.error("enableUsbCdc service error");
            return -1;
        }
        return 0;
    }

    @Override
    public int disableUsbCdc() {
        try {
            SystemServiceHelper.getInstance().getSystemManager().SetUsbCdcEnable(false);
        } catch (Exception e) {
            LogUtils.error("enableUsbCdc service error", e);
            return -1;
        }
        return 0;
    }

    @Override
    public boolean getUsbCdcStatus() {
        String usbCdcStatus = Utils.getProperty("sys.usb.config");
        if (TextUtils.isEmpty(usbCdcStatus)) {
            return false;
        }

        LogUtils.debug("getUsbCdcStatus usbCdcStatus {}" + usbCdcStatus);
        return usbCdcStatus.toLowerCase().contains("only_acm_tty");
    }

    @Override
    public int enableMobileData() {
        try {
            SystemServiceHelper.getInstance().getNetworkManager().setDataEnabled(true);
        } catch (Exception e) {
            LogUtils.error("enableMobileData service error");
            return -1;
        }
        return 0;
    }

    @Override
    public int disableMobileData() {
        try {
            SystemServiceHelper.getInstance().getNetworkManager().setDataEnabled(false);
        } catch (Exception e) {
            LogUtils.error("disableMobileData service error");
            return -1;
        }
        return 0;
    }

    @Override
    public int enableDataRoaming() {
        try {
            SystemServiceHelper.getInstance().getNetworkManager().setDataRoamingEnabled(true);
        } catch (Exception e) {
            LogUtils.error("enableDataRoaming service error", e);
            return -1;
        }
        return 0;
    }

    @Override
    public int disableDataRoaming() {
        try {
            SystemServiceHelper.getInstance().getNetworkManager().setDataRoamingEnabled(false);
        } catch (Exception e) {
            LogUtils.error("disableDataRoaming service error", e);
            return -1;
        }
        return 0;
    }

    @Override
    public int enableAirplaneMode() {
        try {
            SystemServiceHelper.getInstance().getSystemManager().setAirPlaneModeOn(true);
        } catch (Exception e) {
            LogUtils.error("enableAirplaneMode service error");
            return -1;
        }
        return 0;
    }

    @Override
    public int disableAirplaneMode() {
        try {
            SystemServiceHelper.getInstance().getSystemManager().setAirPlaneModeOn(false);
        } catch (Exception e) {
            LogUtils.error("enableAirplaneMode service error");
            return -1;
        }
        return 0;
    }

    @Override
    public boolean getAirplaneModeStatus() {
        if (null == mContext) {
            return false;
        }
        // A missing setting reads as the default 0 and so as false, and a null context also gives
        // false.
        return Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    @Override
    public int enableHomeButton() {
        try {
            boolean ret = SystemServiceHelper.getInstance().getSystemUIManager().enableHome(false);
            LogUtils.debug("enableHome return:{}", ret);
        } catch (Exception e) {
            LogUtils.error("enableHomeButton service error", e);
            return -1;
        }
        return 0;
    }

    @Override
    public int disableHomeButton() {
        try {
            boolean ret = SystemServiceHelper.getInstance().getSystemUIManager().enableHome(true);
            LogUtils.debug("enableHome return:{}", ret);
        } catch (Exception e) {
            LogUtils.error("enableHomeButton service error", e);
            return -1;
        }
        return 0;
    }

    @Override
    public int enableTaskButton() {
        // Unlike the home-key methods, the result of enableRecv decides the return; because ret
        // starts false, an exception also ends in -1.
        boolean ret = false;
        try {
            ret = SystemServiceHelper.getInstance().getSystemUIManager().enableRecv(false);
            LogUtils.debug("enableTaskButton ret:{}", ret);
        } catch (Exception e) {
            LogUtils.error("enableTaskButton service error");
        }
        if (ret) {
            return 0;
        }
        return -1;
    }

    @Override
    public int disableTaskButton() {
        boolean ret = false;
        try {
            ret = SystemServiceHelper.getInstance().getSystemUIManager().enableRecv(true);
            LogUtils.debug("disableTaskButton ret:{}", ret);
        } catch (Exception e) {
            LogUtils.error("enableTaskButton service error");
        }
        if (ret) {
            return 0;
        }
        return -1;
    }

    @Override
    public int enablePowerButton() {
        try {
            if (SystemServiceHelper.getInstance().getSystemUIManager().enablePowerKey(false)) {
                return 0;
            }
        } catch (Exception e) {
            LogUtils.error("enablePowerButton service error");
        }
        return -1;
    }

    @Override
    public int disablePowerButton() {
        try {
            if (SystemServiceHelper.getInstance().getSystemUIManager().enablePowerKey(true)) {
                return 0;
            }
        } catch (Exception e) {
            LogUtils.error("enablePowerButton service error");
        }
        return -1;
    }

    @Override
    public int enableControlBar() {
        try {
            if (SystemServiceHelper.getInstance().getSystemUIManager().enableControlBar(false)) {
                return 0;
            }
        } catch (Exception e) {
            LogUtils.error("enableControlBar service error");
        }
        return -1;
    }

    @Override
    public int disableControlBar() {
        try {
            if (SystemServiceHelper.getInstance().getSystemUIManager().enableControlBar(true)) {
                return 0;
            }
        } catch (Exception e) {
            LogUtils.error("disableControlBar service error");
        }
        return -1;
    }

    @Override
    public int executeGeneralMethod(int cmd, byte[] inParam, byte[] otherParam, byte[] outParam) {
        LogUtils.debug("executeGeneralMethod cmd = {}", cmd);
        LogUtils.debug("executeGeneralMethod inParam = {}", ByteUtils.byteArray2HexString(inParam));
        LogUtils.debug("executeGeneralMethod otherParam = {}", ByteUtils.byteArray2HexString(otherParam));

        return SystemServiceHelper.getInstance().executeGeneralMethod(cmd, inParam, otherParam, outParam);
    }

    @Override
    public int executeGeneralMethod(int cmd, byte[] inParam, byte[] otherParam, byte[] outParam, final PlatformGeneralCallback generalCallback) {
        LogUtils.debug("executeGeneralMethod cmd = {}", cmd);
        LogUtils.debug("executeGeneralMethod inParam = {}", ByteUtils.byteArray2HexString(inParam));
        LogUtils.debug("executeGeneralMethod otherParam = {}", ByteUtils.byteArray2HexString(otherParam));

        if (null == generalCallback) {
            return -1;
        }

        IGeneralCallback.Stub stub = new IGeneralCallback.Stub() {
            @Override
            public int callbackMethod(byte[] data) throws RemoteException {
                LogUtils.debug("callbackMethod data:{}", ByteUtils.byteArray2HexString(data));
                LogUtils.debug("callbackMethod data:{}", new String(data));
                generalCallback.onCallbackMethod(data);
                return 0;
            }
        };
        return SystemServiceHelper.getInstance().executeGeneralMethodWithCallback(cmd, inParam, otherParam, outParam, stub);
    }

    @Override
    public void setBeepMode(BeepVolumeModeEnum BeepMode, int volume) {
        LogUtils.debug("BeepMode:{} volume:{}", BeepMode, volume);

        try {
            if (BeepMode == BeepVolumeModeEnum.BEEP_MODE_SYSTEM_DEFAULT) {
                Ddi.ddi_write_custom_beep_volum(0, 0);
            } else if (BeepMode == BeepVolumeModeEnum.BEEP_MODE_CUSTOM) {
                Ddi.ddi_write_custom_beep_volum(1, volume);
            } else {
                Ddi.ddi_write_custom_beep_volum(2, 0);
            }
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void showNavigationBar() {
        LogUtils.debug("---showNavigationBar---");

        Intent intent = new Intent();
        intent.setAction("android.intent.action.display_navigationbar");
        if (null != mContext) {
            mContext.sendBroadcast(intent);
        } else {
            LogUtils.error("Context is null");
        }
    }

    @Override
    public void hideNavigationBar() {
        LogUtils.debug("---hideNavigationBar---");

        Intent intent = new Intent();
        intent.setAction("android.intent.action.hide_navigationbar");
        // Adds an extra with value 1 that the show broadcast does not carry.
        intent.putExtra("disable_slide_out_navbar", 1);
        if (null != mContext) {
            mContext.sendBroadcast(intent);
        } else {
            LogUtils.error("Context is null");
        }
    }

    @Override
    public void setNetworkStatusListener(final onMobileDataNetworkListener listener) {
        try {
            if (null != listener) {
                // A new stub is created on every call, and each one keeps a reference to the
                // listener it was built with.
                SystemServiceHelper.getInstance().getSystemManager().setTeleListener(new ITeleListener.Stub() {
                    @Override
                    public void onStateChanged(Map map) {
                        if (null != map) {
                            listener.onStatusChanged(map);
                        }
                    }

                    @Override
                    public void onStrengthChanged(Map signalStrength) {
                        if (null != signalStrength) {
                            listener.onStrengthChanged(signalStrength);
                        }
                    }

                    @Override
                    public void onServiceStateChanged(int state, String operatorname) {
                        listener.onServiceStatusChanged(state, operatorname);
                    }
                });
            }

        } catch (Exception e) {
            LogUtils.error("setNetworkStatusListener error");
        }
    }

    @Override
    public int switchMobileDataNetwork(int mobileDataSlot) {
        int res;
        try {
            LogUtils.debug("mobileDataSlot:{}{}", mobileDataSlot);
            res = SystemServiceHelper.getInstance().getSystemManager().switchDataNetwork(mobileDataSlot);
        } catch (Exception e) {
            res = -1;
            LogUtils.error("switchMobileDataNetwork error");
        }

        return res;
    }

    @Override
    public void stopNetworkStatusListener() {
        try {
            SystemServiceHelper.getInstance().getSystemManager().stopTeleListener();
        } catch (Exception e) {
            LogUtils.error("stopNetworkStatusListener error");
        }
    }

    @Override
    public boolean customBlindPinPadAudioFile(BlindPinPadAudioEntity blindPinPadAudioEntity) {
        if (null == blindPinPadAudioEntity) {
            return false;
        }

        try {
            boolean bool1 = false;
            boolean bool2 = false;
            boolean bool3 = false;
            boolean bool4 = false;
            boolean bool5 = false;
            boolean bool6 = false;
            boolean bool7 = false;

            // One helper instance performs all seven asset copies.
            AssetsFileUtilsHelper assetsFileUtils = new AssetsFileUtilsHelper();
            // For example a name "five.wav" is copied to blind5pinbeep.wav, while "five.ogg" sets
            // the flag to false although the other slots are still processed.
            if (!TextUtils.isEmpty(blindPinPadAudioEntity.getNumber5AudioName())) {
                String fileName = blindPinPadAudioEntity.getNumber5AudioName();
                if (fileName.endsWith(".mp3") || fileName.endsWith(".mp3".toUpperCase(Locale.ENGLISH))) {
                    // Copying to the .mp3 path does not remove an existing .wav for the same slot,
                    // so both files can be present afterwards; removeAllBlindPinPadAudioFile
                    // deletes both.
                    bool1 = assetsFileUtils.assetsFileToDesDir(mContext, blindPinPadAudioEntity.getNumber5AudioName(), "/private/config/blind5pinbeep.mp3");
                }  else if (fileName.endsWith(".wav") || fileName.endsWith(".wav".toUpperCase(Locale.ENGLISH))) {
                    bool1 = assetsFileUtils.assetsFileToDesDir(mContext, blindPinPadAudioEntity.getNumber5AudioName(), "/private/config/blind5pinbeep.wav");
                } else {
                    LogUtils.error("customBlindPinPadAudioFile number5AudioName error, no support format");
                    bool1 = false;
                }
            } else {
                bool1 = true;
            }
            // The left, central and right area slots and the cancel, clear and OK slots below
            // repeat the same extension check with their own destination names.
            if (!TextUtils.isEmpty(blindPinPadAudioEntity.getLeftAreaAudioName())) {
                String fileName = blindPinPadAudioEntity.getLeftAreaAudioName();
                if (fileName.endsWith(".mp3") || fileName.endsWith(".mp3".toUpperCase(Locale.ENGLISH))) {
                    bool2 = assetsFileUtils.assetsFileToDesDir(mContext, blindPinPadAudioEntity.getLeftAreaAudioName(), "/private/config/left_area_keyboard_below.mp3");
                } else if (fileName.endsWith(".wav") || fileName.endsWith(".wav".toUpperCase(Locale.ENGLISH))) {
                    bool2 = assetsFileUtils.assetsFileToDesDir(mContext, blindPinPadAudioEntity.getLeftAreaAudioName(), "/private/config/left_area_keyboard_below.wav");
                } else {
                    LogUtils.error("customBlindPinPadAudioFile leftAreaAudioName error, no support format");
                    bool2 = false;
                }
            } else {
                bool2 = true;
            }
            if (!TextUtils.isEmpty(blindPinPadAudioEntity.getCentralAreaAudioName())) {
                String fileName = blindPinPadAudioEntity.getCentralAreaAudioName();
                if (fileName.endsWith(".mp3") || fileName.endsWith(".mp3".toUpperCase(Locale.ENGLISH))) {
                    bool3 = assetsFileUtils.assetsFileToDesDir(mContext, blindPinPadAudioEntity.getCentralAreaAudioName(), "/private/config/central_area_keyboard_below.mp3");
                } else if (fileName.endsWith(".wav") || fileName.endsWith(".wav".toUpperCase(Locale.ENGLISH))) {
                    bool3 = assetsFileUtils.assetsFileToDesDir(mContext, blindPinPadAudioEntity.getCentralAreaAudioName(), "/private/config/central_area_keyboard_below.wav");
                } else {
                    LogUtils.error("customBlindPinPadAudioFile centralAreaAudioName error, no support format");
                    bool3 = false;
                }
            } else {
                bool3 = true;
            }
            if (!TextUtils.isEmpty(blindPinPadAudioEntity.getRightAreaAudioName())) {
                String fileName = blindPinPadAudioEntity.getRightAreaAudioName();
                if (fileName.endsWith(".mp3") || fileName.endsWith(".mp3".toUpperCase(Locale.ENGLISH))) {
                    bool4 = assetsFileUtils.assetsFileToDesDir(mContext, blindPinPadAudioEntity.getRightAreaAudioName(), "/private/config/right_area_keyboard_below.mp3");
                } else if (fileName.endsWith(".wav") || fileName.endsWith(".wav".toUpperCase(Locale.ENGLISH))) {
                    bool4 = assetsFileUtils.assetsFileToDesDir(mContext, blindPinPadAudioEntity.getRightAreaAudioName(), "/private/config/right_area_keyboard_below.wav");
                } else {
                    LogUtils.error("customBlindPinPadAudioFile rightAreaAudioName error, no support format");
                    bool4 = false;
                }
            } else {
                bool4 = true;
            }
            if (!TextUtils.isEmpty(blindPinPadAudioEntity.getCancelAudioName())) {
                String fileName = blindPinPadAudioEntity.getCancelAudioName();
                if (fileName.endsWith(".mp3") || fileName.endsWith(".mp3".toUpperCase(Locale.ENGLISH))) {
                    bool5 = assetsFileUtils.assetsFileToDesDir(mContext, blindPinPadAudioEntity.getCancelAudioName(), "/private/config/cancel_sound.mp3");
                } else if (fileName.endsWith(".wav") || fileName.endsWith(".wav".toUpperCase(Locale.ENGLISH))) {
                    bool5 = assetsFileUtils.assetsFileToDesDir(mContext, blindPinPadAudioEntity.getCancelAudioName(), "/private/config/cancel_sound.wav");
                } else {
                    LogUtils.error("customBlindPinPadAudioFile cancelAudioName error, no support format");
                    bool5 = false;
                }
            } else {
                bool5 = true;
            }
            if (!TextUtils.isEmpty(blindPinPadAudioEntity.getClearAudioName())) {
                String fileName = blindPinPadAudioEntity.getClearAudioName();
                if (fileName.endsWith(".mp3") || fileName.endsWith(".mp3".toUpperCase(Locale.ENGLISH))) {
                    bool6 = assetsFileUtils.assetsFileToDesDir(mContext, blindPinPadAudioEntity.getClearAudioName(), "/private/config/clear_sound.mp3");
                } else if (fileName.endsWith(".wav") || fileName.endsWith(".wav".toUpperCase(Locale.ENGLISH))){
                    bool6 = assetsFileUtils.assetsFileToDesDir(mContext, blindPinPadAudioEntity.getClearAudioName(), "/private/config/clear_sound.wav");
                } else {
                    LogUtils.error("customBlindPinPadAudioFile clearAudioName error, no support format");
                    bool6 = false;
                }
            } else {
                bool6 = true;
            }
            if (!TextUtils.isEmpty(blindPinPadAudioEntity.getOkAudioName())) {
                String fileName = blindPinPadAudioEntity.getOkAudioName();
                if (fileName.endsWith(".mp3") || fileName.endsWith(".mp3".toUpperCase(Locale.ENGLISH))) {
                    bool7 = assetsFileUtils.assetsFileToDesDir(mContext, blindPinPadAudioEntity.getOkAudioName(), "/private/config/ok_sound.mp3");
                } else if (fileName.endsWith(".wav") || fileName.endsWith(".wav".toUpperCase(Locale.ENGLISH))) {
                    bool7 = assetsFileUtils.assetsFileToDesDir(mContext, blindPinPadAudioEntity.getOkAudioName(), "/private/config/ok_sound.wav");
                } else {
                    LogUtils.error("customBlindPinPadAudioFile okAudioName error, no support format");
                    bool7 = false;
                }
            } else {
                bool7 = true;
            }

            // The update flag is written after every copy has been tried, whether or not they
            // succeeded, so partially copied files are still announced.
            boolean setProperty = Utils.setProperty("sys.xgd.needUpdateAudioFile", "true");
            LogUtils.debug("bool1:{} bool2:{} bool3:{} bool4:{} bool5:{} bool6:{} bool7:{} bool:{}"
                    , bool1, bool2, bool3, bool4, bool5, bool6, bool7, setProperty);
            // Example: six empty names plus one successful copy and a successful property write
            // give true; any single false flag gives false even though the other files stay
            // copied.
            if (setProperty && bool1 && bool2 && bool3 && bool4 && bool5 && bool6 && bool7) {
                return true;
            }
            return false;
        } catch (Exception e) {
            // An exception part-way leaves earlier copies in place and skips the property write.
            LogUtils.error("customBlindPinPadAudioFile error:{}", e.toString());
            return false;
        }
    }

    @Override
    public void removeAllBlindPinPadAudioFile() {
        AssetsFileUtilsHelper assetsFileUtils = new AssetsFileUtilsHelper();

        try {
            assetsFileUtils.deleteFile("/private/config/blind5pinbeep.mp3");
            assetsFileUtils.deleteFile("/private/config/left_area_keyboard_below.mp3");
            assetsFileUtils.deleteFile("/private/config/central_area_keyboard_below.mp3");
            assetsFileUtils.deleteFile("/private/config/right_area_keyboard_below.mp3");
            assetsFileUtils.deleteFile("/private/config/cancel_sound.mp3");
            assetsFileUtils.deleteFile("/private/config/clear_sound.mp3");
            assetsFileUtils.deleteFile("/private/config/ok_sound.mp3");
            assetsFileUtils.deleteFile("/private/config/blind5pinbeep.wav");
            assetsFileUtils.deleteFile("/private/config/left_area_keyboard_below.wav");
            assetsFileUtils.deleteFile("/private/config/central_area_keyboard_below.wav");
            assetsFileUtils.deleteFile("/private/config/right_area_keyboard_below.wav");
            assetsFileUtils.deleteFile("/private/config/cancel_sound.wav");
            assetsFileUtils.deleteFile("/private/config/clear_sound.wav");
            assetsFileUtils.deleteFile("/private/config/ok_sound.wav");

            boolean setProperty = Utils.setProperty("sys.xgd.needUpdateAudioFile", "true");
            LogUtils.debug("setProperty:{}", setProperty);
        } catch (Exception e) {
            LogUtils.error("removeAllBlindPinPadAudioFile error: {}", e.toString());
        }
    }

    @Override
    public int enableFiscalUsb(boolean enable) {
        // The switch flag is an ASCII digit in the first byte of a 4-byte buffer, and the two
        // length arrays start at 0 and are passed as given.
        byte[] cFlagSwitchBaud = new byte[4];
        int[] iCLength = new int[1];
        byte[] sAnswayBaudr = new byte[128];
        int[] iRLength = new int[1];

        if (!enable) {
            cFlagSwitchBaud[0] = '0';
        } else {
            cFlagSwitchBaud[0] = '1';
        }
        // Unlike the other native callers here, this call is not wrapped in a try block, so any
        // exception or Error from it reaches the caller; any nonzero return gives -1.
        int ret1 = Ddi.ddi_general_interface(0x15, 1, cFlagSwitchBaud, iCLength, sAnswayBaudr, iRLength);
        LogUtils.debug("enableTaxUsb ddi_general_interface return:{}", ret1);
        if (ret1 != 0) {
            return -1;
        }
        return 0;
    }

    @Override
    public int setSystemClock(String dateTime) {
        LogUtils.debug("setSystemClock datetime:{}", dateTime);
        // Only null and strings shorter than 14 characters are rejected with -2; any further
        // format checking is left to setSysTime.
        if (dateTime == null || dateTime.length() < 14) {
            return -2;
        }
        try {
            // 0 only when setSysTime reports true; a false result or an exception gives -1.
            boolean bool = SystemServiceHelper.getInstance().getSystemManager().setSysTime(dateTime);
            LogUtils.debug("setSysTime bool:{}", bool);
            if (bool) {
                return 0;
            }
        } catch (Exception e) {
            LogUtils.error("setSystemClock service error", e);
        }
        return -1;
    }

    @Override
    public boolean isSupportBlindPinPad() {
        LogUtils.debug("isSupportBlindPinPad");
        try {
            int ret = Ddi.ddi_sys_pin_blind_support();
            LogUtils.debug("ddi_sys_pin_blind_support----ret:{}", ret);
            if (ret == 1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception | Error e) {
            LogUtils.error("isSupportBlindPinPad error:{}", e.toString());
            return false;
        }
    }

    @Override
    public boolean isSupportRkl() {
        LogUtils.debug("isSupportRkl");
        try {
            // Both properties default to "false" and are compared case-sensitively, so a value of
            // "TRUE" does not match and the code falls back to the certificate query.
            String eccType = Utils.getProperty("ro.xgd.safe.ecc", "false");
            String apkEcc = Utils.getProperty("ro.xgd.support.apkecc", "false");
            LogUtils.debug("eccType:{} apkEcc:{}", eccType, apkEcc);
           if ("true".equals(eccType) || "true".equals(apkEcc)) {
               return true;
           } else {
               int[] outLen = new int[1];
               byte[] outData = new byte[2 * 1024];
               // The certificate query writes into a 2048-byte buffer, and support is reported
               // only when it returns 0 and a positive length.
               int ret = GeneralDdi.ddi_rkl_getcertinfo(0, 0, 1, outLen, outData);
               LogUtils.debug("ddi_rkl_getcertinfo ret:{} outLen:{}", ret, outLen[0]);
               if (ret == 0 && outLen[0] > 0) {
                   // If the reported length exceeds the 2048-byte buffer, copyOfRange throws, and
                   // the catch below turns that into false.
                   LogUtils.debug("ddi_rkl_getcertinfo outData:{}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(outData, 0, outLen[0])));
                   return true;
               }
           }
        } catch (Exception | Error e) {
            LogUtils.error("isSupportRkl error:{}", e.toString());
        }

        return false;
    }

    /**
     * Maps each listed failure to -20100 plus the raw code, for example -4 to -20104, maps 1 to 0
     * and sends every other value, including 0, to -1.
     */
    private int installResultConvert(int result) {
        LogUtils.debug("installResultConvert installResult = {}", result);
        switch (result) {
            case SYSTEM_INSTALL_ALREADY_EXISTS:
                result = -20101;
                break;
            case SYSTEM_INSTALL_INVALID_APK:
                result = -20102;
                break;
            case SYSTEM_INSTALL_INVALID_URI:
                result = -20103;
                break;
            case SYSTEM_INSTALL_INSUFFICIENT_STORAGE:
                result = -20104;
                break;
            case SYSTEM_INSTALL_DUPLICATE_PACKAGE:
                result = -20105;
                break;
            case SYSTEM_INSTALL_NO_SHARED_USER:
                result = -20106;
                break;
            case SYSTEM_INSTALL_UPDATE_INCOMPATIBLE:
                result = -20107;
                break;
            case SYSTEM_INSTALL_SHARED_USER_INCOMPATIBLE:
                result = -20108;
                break;
            case SYSTEM_INSTALL_MISSING_SHARED_LIBRARY:
                result = -20109;
                break;
            case SYSTEM_INSTALL_REPLACE_COULDNT_DELETE:
                result = -20110;
                break;
            case SYSTEM_INSTALL_DEXOPT:
                result = -20111;
                break;
            case SYSTEM_INSTALL_SUCCESS:
                result = 0;
                break;
            default:
                result = -1;
                break;
        }

        LogUtils.debug("installResultConvert result = {}", result);
        return result;
    }

    /**
     * Maps each listed failure to -20200 plus the raw code, for example -3 to -20203, maps 1 to 0
     * and sends every other value to -1.
     */
    private int uninstallResultConvert(int result) {
        LogUtils.debug("uninstallResultConvert uninstallResult = {}", result);

        switch (result) {
            case SYSTEM_UNINSTALL_SUCCESS:
                result = 0;
                break;
            case SYSTEM_UNINSTALL_ABORTED:
                result = -20205;
                break;
            case SYSTEM_UNINSTALL_OWNER_BLOCKED:
                result = -20204;
                break;
            case SYSTEM_UNINSTALL_USER_RESTRICTED:
                result = -20203;
                break;
            case SYSTEM_UNINSTALL_DEVICE_POLICY_MANAGER:
                result = -20202;
                break;
            case SYSTEM_UNINSTALL_INTERNAL_ERROR:
                result = -20201;
                break;
            default:
                result = -1;
                break;
        }

        LogUtils.debug("uninstallResultConvert result = {}", result);
        return result;
    }

    /**
     * Maps 0 to 0, -3 to -20301 and -5 to -20302, collapses -1 and -2 into -2, and sends anything
     * else, such as -4, to -1.
     */
    private int updateTmsResultConvert(int result) {
        LogUtils.debug("updateTmsResultConvert updateTmsResult = {}", result);

        switch (result) {
            case SYSTEM_UPDATETMS_SUCCESS:
                result = 0;
                break;
            case SYSTEM_UPDATETMS_NO_MATCH:
                result = -20301;
                break;
            case SYSTEM_UPDATETMS_UPDATE_FAILED:
                result = -20302;
                break;
            case SYSTEM_UPDATETMS_FILE_NOT_EXIST:
            case SYSTEM_UPDATETMS_PATH_NULL:
                result = -2;
                break;

            default:
                result = -1;
                break;
        }

        LogUtils.debug("updateTmsResultConvert result = {}", result);
        return result;
    }

    /**
     * Checks only the allowed characters, not the structure, so a string of dots such as "..."
     * also passes; callers reject empty strings before calling it.
     */
    private static boolean isPackageName(String name) {
        return name.matches("[A-Za-z0-9_.]+");
    }

    private static boolean isHostName(String host) {
        return host.matches("[A-Za-z0-9_.:\\-]+");
    }

    /**
     * A positive ro.xgd.pss.basecmd value overrides the model table. Otherwise the device type
     * property is read, falling back to the product model and then to an empty string; N5s is
     * matched case-insensitively while the other names must match exactly, N6S shares the N82
     * base, and an unknown model gives 0, leaving only the offset in the shutdown id.
     */
    private int getCMDBASE() {
        int basecmd = Utils.getPropertyInt("ro.xgd.pss.basecmd");
        if (basecmd > 0) {
            return basecmd;
        }
        String model = Utils.getProperty("ro.xgd.type", Utils.getProperty("ro.product.model", ""));
        if ("N5s".equalsIgnoreCase(model)
                || "N6".equals(model)) {
            return CMD_N5S_BASE;
        } else if ("N5".equals(model)) {
            return CMD_N5_BASE;
        } else if ("N86".equals(model)) {
            return CMD_N86_BASE;
        } else if ("N3".equals(model)) {
            return CMD_N3_BASE;
        } else if ("F900".equals(model)) {
            return CMD_BASE - 10000000;
        } else if ("N5PRO".equals(model)) {
            return CMD_N5P_BASE;
        } else if ("UN20".equals(model)) {
            return CMD_UN20_BASE;
        } else if ("N82".equals(model) || "N6S".equals(model)) {
            return CMD_N82_BASE;
        }

        return 0;
    }
}
