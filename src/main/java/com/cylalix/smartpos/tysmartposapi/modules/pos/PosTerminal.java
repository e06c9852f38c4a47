package com.cylalix.smartpos.tysmartposapi.modules.pos;

import com.cylalix.smartpos.tysmartposapi.OperationResult;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCcidListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceInfo;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceVersion;

/**
 * Terminal-level jobs: device numbers and versions, numbers kept in the security chip, system
 * administration through the pos service, raw APDUs and the chip callbacks.
 */
public interface PosTerminal {

    void setLogLevel(int logLevel);

    String getDeviceSN();

    String getDevicePN();

    String getDeviceKSN();

    DeviceVersion getDeviceVersion();

    DeviceInfo getDeviceInfo();

    String[] getMerchantAndTerminalNo();

    int updateMerchantAndTerminalNo(String merchantNo, String terminalNo);

    String[] getBatchAndFlowNo();

    int updateBatchAndFlowNo(String batchNo, String flowNo);

    boolean installApp(String targetPath);

    boolean uninstallApp(String packageName);

    boolean setSystemClock(String dateStr);

    boolean disableStatusBar(int[] intFilters);

    void reboot();

    void recovery();

    boolean setAPN(String apn, String user, String password, String setAPN);

    int writeCustomData(int dataId, String data);

    OperationResult readCustomData(int dataId);

    OperationResult transceive(String hexData);

    byte[] transceive(byte[] data);

    boolean setProperties(String key, String value);

    String getProperties(String key, String defaultValue);

    void cancel();

    void setCcidListener(TYCcidListener listener);

    boolean isForeground(String className);

    boolean switchAppEnable(String packageName, boolean enable);

    boolean setLauncherApp(String packageName, String className);

    boolean switchGPS(boolean enable);

    String getLogcat(boolean clearLog);

    boolean isDebugMode();

    void setSecurityChipStartedListener(TYSecurityChipStartedListener listener);
}
