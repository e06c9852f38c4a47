package com.melvelia.basesdk.device.picc;

/**
 * The device set's handle on the contactless card reader, handed out by POSDeviceManager.
 */
public interface PICCCardDevice {
}
