package com.melvelia.basesdk.device.psam;

/**
 * The device set's handle on the PSAM card reader, handed out by POSDeviceManager.
 */
public interface PSAMDevice {
}
