package com.melvelia.basesdk.device.emv;

/**
 * The device set's handle on the EMV kernel, handed out by POSDeviceManager.
 */
public interface EMVDevice {
}
