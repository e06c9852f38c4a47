package com.melvelia.basesdk.device.icc;

/**
 * The device set's handle on the contact card reader, handed out by POSDeviceManager.
 */
public interface ICCCardDevice {
}
