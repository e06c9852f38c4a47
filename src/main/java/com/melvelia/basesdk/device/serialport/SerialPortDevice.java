package com.melvelia.basesdk.device.serialport;

/**
 * The device set's handle on the serial port, handed out by POSDeviceManager.
 */
public interface SerialPortDevice {
}
