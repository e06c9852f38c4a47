package com.cylalix.smartpos.tysmartposapi.impl;

import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.inner.helper.UpgradeHelper;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.FirmwareUpgradeListener;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.UpgradeDevice;

/**
 * Firmware upgrades of the security chip (TYUpdate over DeviceApi) and Android upgrades through the
 * system update service.
 */
public class UpgradeDeviceImpl extends BasePos implements UpgradeDevice {

    private static UpgradeDeviceImpl upgradeDevice;

    private final UpgradeHelper mUpgradeHelper;

    private UpgradeDeviceImpl() {
        mUpgradeHelper = new UpgradeHelper(getContext(), getDeviceApi());
    }

    public static UpgradeDeviceImpl getInstance() {
        if (upgradeDevice == null) {
            synchronized (UpgradeDeviceImpl.class) {
                if (upgradeDevice == null) {
                    upgradeDevice = new UpgradeDeviceImpl();
                }
            }
        }
        return upgradeDevice;
    }

    @Override
    public boolean upgradeFirmware(String mainFilePath, String childFilePath, FirmwareUpgradeListener listener) {
        return mUpgradeHelper.upgradeFirmware(mainFilePath, childFilePath, listener);
    }

    @Override
    public boolean upgradeAndroidOS(String filePath) {
        return mUpgradeHelper.upgradeAndroidOS(filePath);
    }
}
