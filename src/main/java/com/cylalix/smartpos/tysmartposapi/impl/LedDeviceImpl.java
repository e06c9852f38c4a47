package com.cylalix.smartpos.tysmartposapi.impl;

import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.modules.led.LedDevice;

/**
 * Switches the terminal's lights through the pos service.
 */
public class LedDeviceImpl extends BasePos implements LedDevice {

    private static LedDeviceImpl ledDevice;

    private LedDeviceImpl() {
    }

    public static LedDeviceImpl getInstance() {
        if (ledDevice == null) {
            synchronized (LedDeviceImpl.class) {
                if (ledDevice == null) {
                    ledDevice = new LedDeviceImpl();
                }
            }
        }
        return ledDevice;
    }

    @Override
    public boolean setLed(int light, boolean isOn) {
        if (getTerminalApi() == null) {
            return false;
        }
        getTerminalApi().setLed(light, isOn);
        return true;
    }
}
