package com.melvelia.basesdk.device.beeper;

/**
 * The device set's handle on the beeper, handed out by POSDeviceManager.
 */
public interface BeeperDevice {
}
