package com.melvelia.basesdk.device.led;

/**
 * The device set's handle on the LEDs, handed out by POSDeviceManager.
 */
public interface LedDevice {
}
