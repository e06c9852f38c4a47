package com.melvelia.basesdk.device.hsm;

/**
 * The device set's handle on the hardware security module, handed out by POSDeviceManager.
 */
public interface HSMDevice {
}
