package com.cylalix.smartpos.service;

/**
 * Binder interface of the legacy pos service (system app com.cylalix.smartpos.posservice): APDUs to
 * the security chip, system files, EMV parameter stores, system settings and the card, chip and
 * CCID callbacks.
 */
interface IPosService {
    byte[] transceive(in byte[] apdu);
    void cancel();
    String loadSystemFile(String name);
    boolean saveSystemFile(String name, String value);
    boolean deleteSystemFile(String name);
    String[] querySystemFiles(String dirPath);
    String appInstall(String apkPath);
    String appUninstall(String pkgName);
    boolean setSystemClock(String time);
    void hideNavigation(in int[] islock);
    void reboot();
    boolean setProperties(String key, String value);
    void setLed(int lightIndex, boolean isOn);
    String getAPILevel();
    void setAIDParam(in byte[] aid);
    com.cylalix.smartpos.service.ByteArray getAIDParam();
    void clearAIDParam();
    void setICAIDParam(in byte[] aid);
    com.cylalix.smartpos.service.ByteArray getICAIDParam();
    void clearICAIDParam();
    void setRFAIDParam(in byte[] aid);
    com.cylalix.smartpos.service.ByteArray getRFAIDParam();
    void clearRFAIDParam();
    void setCAPKParam(in byte[] capk);
    com.cylalix.smartpos.service.ByteArray getCAPKParam();
    void clearCAPKParam();
    void setSecurityChipListener(com.cylalix.smartpos.service.PosServiceListener listener);
    void setMscCardListener(com.cylalix.smartpos.service.PosServiceListener listener);
    void setICCardListener(com.cylalix.smartpos.service.PosServiceListener listener);
    void setNFCCardListener(com.cylalix.smartpos.service.PosServiceListener listener);
    void setCcidListener(com.cylalix.smartpos.service.CcidListener listener);
    boolean switchAppEnable(String action, boolean isEnable);
    boolean switchGPS(boolean isOpen);
}
