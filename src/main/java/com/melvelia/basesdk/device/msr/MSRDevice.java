package com.melvelia.basesdk.device.msr;

/**
 * The device set's handle on the magnetic stripe reader, handed out by POSDeviceManager.
 */
public interface MSRDevice {
}
