package com.cylalix.smartpos.tysmartposapi.modules.upgrade;

/**
 * Upgrades of the security chip's firmware and of Android itself.
 */
public interface UpgradeDevice {

    boolean upgradeFirmware(String mainFilePath, String childFilePath, FirmwareUpgradeListener listener);

    boolean upgradeAndroidOS(String filePath);
}
