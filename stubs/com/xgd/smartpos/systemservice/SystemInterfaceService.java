/*
 * Stand-in for the terminal's vendor system service (a separate system app), bound by the SDK
 * for app installs, firmware and logo updates, shell commands, clock, network and system UI
 * switches. It keeps what it was told in public fields, so a run can show what the terminal did;
 * installs report success for an existing APK file.
 */
package com.xgd.smartpos.systemservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.xgd.smartpos.manager.ICloudService;
import com.xgd.smartpos.manager.IGeneralCallback;
import com.xgd.smartpos.manager.app.IAppDeleteObserver;
import com.xgd.smartpos.manager.app.IAppInstallObserver;
import com.xgd.smartpos.manager.app.IAppManager;
import com.xgd.smartpos.manager.system.INetwork;
import com.xgd.smartpos.manager.system.ISystemManager;
import com.xgd.smartpos.manager.system.ISystemUIOperate;
import com.xgd.smartpos.manager.system.ITeleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SystemInterfaceService extends Service {

    /** Commands run, installs, settings: what the system service was asked to do. */
    public static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());
    public static final Set<String> INSTALLED = Collections.synchronizedSet(new LinkedHashSet<String>());
    public static final Map<String, Boolean> SWITCHES = Collections.synchronizedMap(new HashMap<String, Boolean>());
    public static volatile String systemTime;
    private static ITeleListener sTeleListener;

    private static final int APP_MANAGER = 1;
    private static final int SYSTEM_MANAGER = 2;
    private static final int SYSTEMUI_OPERATE = 5;
    private static final int NETWORK_OPERATE = 8;

    private final IAppManager.Stub appManager = new IAppManager.Stub() {
        @Override
        public void installApp(String apkPath, IAppInstallObserver observer, String installer) throws RemoteException {
            File apk = apkPath == null ? null : new File(apkPath);
            boolean ok = apk != null && apk.isFile();
            String name = ok ? apk.getName().replaceAll("\\.apk$", "") : apkPath;
            if (ok) {
                INSTALLED.add(name);
            }
            LOG.add("install " + apkPath + " by " + installer);
            if (observer != null) {
                observer.onProgressChanged(0, 1f);
                observer.onInstallFinished(name, ok ? 1 : -3, ok ? "Success" : "no such APK");
            }
        }

        @Override
        public void uninstallApp(String packageName, IAppDeleteObserver observer) throws RemoteException {
            boolean ok = INSTALLED.remove(packageName);
            LOG.add("uninstall " + packageName);
            if (observer != null) {
                observer.onDeleteFinished(packageName, ok ? 1 : -1, ok ? "Success" : "not installed");
            }
        }
    };

    private final ISystemManager.Stub systemManager = new ISystemManager.Stub() {
        @Override
        public boolean executeCmd(String cmd) {
            LOG.add("cmd " + cmd);
            return cmd != null && !cmd.trim().isEmpty();
        }

        @Override
        public void reboot() {
            LOG.add("reboot");
        }

        @Override
        public void setAirPlaneModeOn(boolean on) {
            SWITCHES.put("airplane", on);
            // The system setting apps read, as the system does it.
            android.provider.Settings.Global.putInt(getContentResolver(), android.provider.Settings.Global.AIRPLANE_MODE_ON, on ? 1 : 0);
        }

        @Override
        public void SetUsbCdcEnable(boolean enable) {
            SWITCHES.put("usbCdc", enable);
        }

        /**
         * yyyyMMddHHmmss.
         */
        @Override
        public boolean setSysTime(String dateTime) {
            if (dateTime == null || !dateTime.matches("\\d{14}")) {
                return false;
            }
            systemTime = dateTime;
            return true;
        }

        @Override
        public void updateSystem(String path, int type) {
            LOG.add("update system " + path + " type " + type);
        }

        /**
         * 0 when the file exists, -1 for no path, -2 for a missing file.
         */
        @Override
        public int updateTms(String path) {
            if (path == null) {
                return -1;
            }
            LOG.add("update " + path);
            return new File(path).isFile() ? 0 : -2;
        }

        @Override
        public int switchDataNetwork(int slot) {
            if (slot < 0 || slot > 1) {
                return -1;
            }
            LOG.add("data slot " + slot);
            return 0;
        }

        @Override
        public void setTeleListener(ITeleListener listener) throws RemoteException {
            sTeleListener = listener;
            if (listener != null) {
                Map<String, String> state = new HashMap<>();
                state.put("dataState", String.valueOf(Boolean.TRUE.equals(SWITCHES.get("data"))));
                listener.onStateChanged(state);
                listener.onServiceStateChanged(0, "SIM");
            }
        }

        @Override
        public void stopTeleListener() {
            sTeleListener = null;
        }
    };

    private final ISystemUIOperate.Stub systemUi = new ISystemUIOperate.Stub() {
        private boolean set(String name, boolean enable) {
            SWITCHES.put(name, enable);
            return true;
        }

        @Override
        public boolean enableHome(boolean enable) {
            return set("home", enable);
        }

        @Override
        public boolean enableRecv(boolean enable) {
            return set("recent", enable);
        }

        @Override
        public boolean enablePowerKey(boolean enable) {
            return set("powerKey", enable);
        }

        @Override
        public boolean enableControlBar(boolean enable) {
            return set("controlBar", enable);
        }
    };

    private final INetwork.Stub network = new INetwork.Stub() {
        @Override
        public void setDataEnabled(boolean enable) {
            SWITCHES.put("data", enable);
        }

        @Override
        public void setDataRoamingEnabled(boolean enable) {
            SWITCHES.put("roaming", enable);
        }
    };

    private final ICloudService.Stub cloud = new ICloudService.Stub() {
        @Override
        public IBinder getManager(int type) {
            switch (type) {
                case APP_MANAGER:
                    return appManager;
                case SYSTEM_MANAGER:
                    return systemManager;
                case SYSTEMUI_OPERATE:
                    return systemUi;
                case NETWORK_OPERATE:
                    return network;
                default:
                    return null;
            }
        }

        /**
         * General commands are logged; the input comes back as the output and 0 as the result.
         */
        @Override
        public int generalMethod(int cmd, byte[] in, byte[] result, byte[] out) {
            LOG.add("general " + cmd);
            if (in != null && out != null) {
                System.arraycopy(in, 0, out, 0, Math.min(in.length, out.length));
            }
            return 0;
        }

        @Override
        public int generalMethodWithCallback(int cmd, byte[] in, byte[] result, byte[] out, IGeneralCallback callback)
                throws RemoteException {
            int r = generalMethod(cmd, in, result, out);
            if (callback != null) {
                callback.callbackMethod(in);
            }
            return r;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return cloud;
    }

    /**
     * The service binder, for registering the stand-in with the test runtime.
     */
    public IBinder binder() {
        return cloud;
    }
}
