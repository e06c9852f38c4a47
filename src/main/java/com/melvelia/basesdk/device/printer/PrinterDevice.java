package com.melvelia.basesdk.device.printer;

/**
 * The device set's handle on the printer, handed out by POSDeviceManager.
 */
public interface PrinterDevice {
}
