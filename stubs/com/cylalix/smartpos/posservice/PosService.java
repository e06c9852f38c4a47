package com.cylalix.smartpos.posservice;

import android.os.RemoteException;
import android.os.ServiceManager;

import com.cylalix.smartpos.service.ByteArray;
import com.cylalix.smartpos.service.CcidListener;
import com.cylalix.smartpos.service.IPosService;
import com.cylalix.smartpos.service.PosServiceListener;
import com.cylalix.smartpos.service.SmartPosService;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipFile;

/**
 * Stand-in for the pos service system app (com.cylalix.smartpos.posservice): one SecurityChip and
 * the system jobs the service does for the SDK, served through both binder interfaces, the legacy
 * one and the v30 one. It keeps system files, properties, lights, settings, installed packages and
 * the EMV parameter stores, and passes the chip's card events and CCID commands to the listeners
 * the SDK registered. register() puts both binders in the system service manager, as the system
 * app does at boot.
 */
public class PosService {

    public final SecurityChip chip;
    public final Legacy legacy = new Legacy();
    public final V30 v30 = new V30();

    final Map<String, String> files = new TreeMap<>();
    final Map<String, String> properties = new LinkedHashMap<>();
    final Map<Integer, Boolean> lights = new TreeMap<>();
    final Set<String> installed = new LinkedHashSet<>();
    final Map<String, Boolean> appEnabled = new LinkedHashMap<>();
    final List<String> log = new ArrayList<>();
    final List<List<byte[]>> stores = new ArrayList<>();
    long clockOffset;
    boolean gps;
    int[] hiddenNavigation;
    String apn;

    private PosServiceListener chipListener;
    private PosServiceListener mscListener;
    private PosServiceListener icListener;
    private PosServiceListener nfcListener;
    private com.cylalix.smartpos.service.v30.PosServiceListener v30Listener;
    private CcidListener ccidListener;

    public PosService(SecurityChip chip) {
        this.chip = chip;
        for (int i = 0; i < 4; i++) {
            stores.add(new ArrayList<byte[]>());
        }
        chip.setEventSink(this::dispatch);
    }

    public void register() {
        ServiceManager.addService(SmartPosService.NAME, legacy);
        ServiceManager.addService(com.cylalix.smartpos.service.v30.SmartPosService.NAME, v30);
    }

    /** What the service has done on the system's side, one line per job. */
    public List<String> log() {
        return log;
    }

    public Map<Integer, Boolean> lights() {
        return lights;
    }

    public Map<String, String> files() {
        return files;
    }

    /** The system clock as the service set it. */
    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** The chip restarted (after a firmware update or a reset): tells the SDK. */
    public void chipStarted() {
        byte[] frame = {(byte) 0xFC, (byte) 0xA1, 0x00, 0x00};
        try {
            if (chipListener != null) {
                chipListener.onSecurityChipStarted(frame);
            }
            if (v30Listener != null) {
                v30Listener.onPosEvent(11, frame);
            }
        } catch (RemoteException e) {
            log.add("chip start event lost: " + e);
        }
    }

    /** A CCID command from the USB host; the SDK's answer goes back to the host. */
    public byte[] ccid(byte cmd, byte slot, byte[] data) throws RemoteException {
        return ccidListener == null ? null : ccidListener.onCcidReceived(cmd, slot, data);
    }

    private void dispatch(int type, byte[] frame) {
        try {
            if (type == 2 && mscListener != null) {
                mscListener.onSearchMagCard(frame);
            } else if (type == 3 && icListener != null) {
                icListener.onSearchSmartCard(frame[2]);
            } else if (type == 5 && nfcListener != null) {
                nfcListener.onSearchRFCard(new byte[]{frame[2]});
            }
            if (v30Listener != null) {
                v30Listener.onPosEvent(type, frame);
            }
        } catch (RemoteException e) {
            log.add("card event lost: " + e);
        }
    }

    String install(String apkPath) {
        File file = new File(apkPath);
        try (ZipFile apk = new ZipFile(file)) {
            if (apk.getEntry("AndroidManifest.xml") == null) {
                return "Failure [INSTALL_FAILED_INVALID_APK]";
            }
        } catch (IOException e) {
            return "Failure [INSTALL_FAILED_INVALID_APK]";
        }
        installed.add(file.getName());
        log.add("installed " + file.getName());
        return "Performing Streamed Install\nSuccess";
    }

    String uninstall(String pkg) {
        log.add("uninstalled " + pkg);
        return "Success";
    }

    boolean setClock(String time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            format.setLenient(false);
            clockOffset = format.parse(time).getTime() - System.currentTimeMillis();
            log.add("clock set to " + time);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    String[] list(String dir) {
        String prefix = dir.endsWith("/") ? dir : dir + "/";
        List<String> names = new ArrayList<>();
        for (String path : files.keySet()) {
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                names.add(path.substring(prefix.length()));
            }
        }
        return names.toArray(new String[0]);
    }

    /** The legacy binder: system files by bare name under /data/system, EMV stores in memory. */
    public class Legacy extends IPosService.Stub {

        @Override
        public byte[] transceive(byte[] apdu) {
            return chip.transceive(apdu);
        }

        @Override
        public void cancel() {
            log.add("cancel");
        }

        @Override
        public String loadSystemFile(String name) {
            return files.get("/data/system/" + name);
        }

        @Override
        public boolean saveSystemFile(String name, String value) {
            files.put("/data/system/" + name, value);
            return true;
        }

        @Override
        public boolean deleteSystemFile(String name) {
            return files.remove("/data/system/" + name) != null;
        }

        @Override
        public String[] querySystemFiles(String dirPath) {
            return list(dirPath);
        }

        @Override
        public String appInstall(String apkPath) {
            return install(apkPath);
        }

        @Override
        public String appUninstall(String pkgName) {
            return uninstall(pkgName);
        }

        @Override
        public boolean setSystemClock(String time) {
            return setClock(time);
        }

        @Override
        public void hideNavigation(int[] islock) {
            hiddenNavigation = islock;
            log.add("navigation hidden");
        }

        @Override
        public void reboot() {
            log.add("reboot");
        }

        @Override
        public boolean setProperties(String key, String value) {
            properties.put(key, value);
            return true;
        }

        @Override
        public void setLed(int lightIndex, boolean isOn) {
            lights.put(lightIndex, isOn);
        }

        @Override
        public String getAPILevel() {
            return "1.4";
        }

        @Override
        public void setAIDParam(byte[] aid) {
            stores.get(0).add(aid);
        }

        @Override
        public ByteArray getAIDParam() {
            return new ByteArray(new ArrayList<>(stores.get(0)));
        }

        @Override
        public void clearAIDParam() {
            stores.get(0).clear();
        }

        @Override
        public void setICAIDParam(byte[] aid) {
            stores.get(1).add(aid);
        }

        @Override
        public ByteArray getICAIDParam() {
            return new ByteArray(new ArrayList<>(stores.get(1)));
        }

        @Override
        public void clearICAIDParam() {
            stores.get(1).clear();
        }

        @Override
        public void setRFAIDParam(byte[] aid) {
            stores.get(2).add(aid);
        }

        @Override
        public ByteArray getRFAIDParam() {
            return new ByteArray(new ArrayList<>(stores.get(2)));
        }

        @Override
        public void clearRFAIDParam() {
            stores.get(2).clear();
        }

        @Override
        public void setCAPKParam(byte[] capk) {
            stores.get(3).add(capk);
        }

        @Override
        public ByteArray getCAPKParam() {
            return new ByteArray(new ArrayList<>(stores.get(3)));
        }

        @Override
        public void clearCAPKParam() {
            stores.get(3).clear();
        }

        @Override
        public void setSecurityChipListener(PosServiceListener listener) {
            chipListener = listener;
        }

        @Override
        public void setMscCardListener(PosServiceListener listener) {
            mscListener = listener;
        }

        @Override
        public void setICCardListener(PosServiceListener listener) {
            icListener = listener;
        }

        @Override
        public void setNFCCardListener(PosServiceListener listener) {
            nfcListener = listener;
        }

        @Override
        public void setCcidListener(CcidListener listener) {
            ccidListener = listener;
        }

        @Override
        public boolean switchAppEnable(String action, boolean isEnable) {
            appEnabled.put(action, isEnable);
            return true;
        }

        @Override
        public boolean switchGPS(boolean isOpen) {
            gps = isOpen;
            return true;
        }
    }

    /** The v30 binder: files by full path, one listener for all events. */
    public class V30 extends com.cylalix.smartpos.service.v30.IPosService.Stub {

        @Override
        public byte[] transceive(byte[] apdu) {
            return chip.transceive(apdu);
        }

        @Override
        public void cancel() {
            log.add("cancel");
        }

        @Override
        public boolean writeFile(String path, String value, boolean isAppend) {
            String old = files.get(path);
            files.put(path, isAppend && old != null ? old + value : value);
            return true;
        }

        @Override
        public String readFile(String path) {
            return files.get(path);
        }

        @Override
        public boolean deleteFile(String path) {
            return files.remove(path) != null;
        }

        @Override
        public boolean isFileExist(String path) {
            return files.containsKey(path);
        }

        @Override
        public String[] querySystemFiles(String dirPath) {
            return list(dirPath);
        }

        @Override
        public String appInstall(String apkPath) {
            return install(apkPath);
        }

        @Override
        public String appUninstall(String pkgName) {
            return uninstall(pkgName);
        }

        @Override
        public boolean setSystemClock(String time) {
            return setClock(time);
        }

        @Override
        public void hideNavigation(int[] islock) {
            hiddenNavigation = islock;
            log.add("navigation hidden");
        }

        @Override
        public void reboot() {
            log.add("reboot");
        }

        @Override
        public void recovery() {
            log.add("recovery");
        }

        @Override
        public String getProperties(String key, String defValue) {
            return properties.containsKey(key) ? properties.get(key) : defValue;
        }

        @Override
        public boolean setProperties(String key, String value) {
            properties.put(key, value);
            return true;
        }

        @Override
        public void setLed(int lightIndex, boolean isOn) {
            lights.put(lightIndex, isOn);
        }

        @Override
        public String getVersionName() {
            return "3.0.2";
        }

        @Override
        public void setPosServiceListener(com.cylalix.smartpos.service.v30.PosServiceListener listener) {
            v30Listener = listener;
        }

        @Override
        public void setCcidListener(CcidListener listener) {
            ccidListener = listener;
        }

        @Override
        public boolean switchAppEnable(String action, boolean isEnable) {
            appEnabled.put(action, isEnable);
            return true;
        }

        @Override
        public boolean switchGPS(boolean isOpen) {
            gps = isOpen;
            return true;
        }

        @Override
        public boolean setAPN(String name, String apnValue, String mcc, String mnc) {
            apn = name + "," + apnValue + "," + mcc + "," + mnc;
            log.add("apn " + apn);
            return true;
        }
    }
}
