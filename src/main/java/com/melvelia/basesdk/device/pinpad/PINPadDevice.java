package com.melvelia.basesdk.device.pinpad;

/**
 * The device set's handle on the PIN pad, handed out by POSDeviceManager.
 */
public interface PINPadDevice {
}
