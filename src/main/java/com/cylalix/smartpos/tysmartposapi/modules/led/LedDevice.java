package com.cylalix.smartpos.tysmartposapi.modules.led;

/**
 * The terminal's indicator lights.
 */
public interface LedDevice {

    boolean setLed(int light, boolean isOn);
}
