package com.cylalix.smartpos.service.v30;

import com.cylalix.smartpos.service.CcidListener;

/**
 * Binder interface of the v30 pos service: as the legacy one, but the EMV parameter stores are
 * plain files reached by path, and all events come through one PosServiceListener.
 */
interface IPosService {
    byte[] transceive(in byte[] apdu);
    void cancel();
    boolean writeFile(String path, String value, boolean isAppend);
    String readFile(String path);
    boolean deleteFile(String path);
    boolean isFileExist(String path);
    String[] querySystemFiles(String dirPath);
    String appInstall(String apkPath);
    String appUninstall(String pkgName);
    boolean setSystemClock(String time);
    void hideNavigation(in int[] islock);
    void reboot();
    void recovery();
    String getProperties(String key, String defValue);
    boolean setProperties(String key, String value);
    void setLed(int lightIndex, boolean isOn);
    String getVersionName();
    void setPosServiceListener(com.cylalix.smartpos.service.v30.PosServiceListener listener);
    void setCcidListener(CcidListener listener);
    boolean switchAppEnable(String action, boolean isEnable);
    boolean switchGPS(boolean isOpen);
    boolean setAPN(String name, String apn, String mcc, String mnc);
}
