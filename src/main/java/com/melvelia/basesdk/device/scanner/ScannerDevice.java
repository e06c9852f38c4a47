package com.melvelia.basesdk.device.scanner;

/**
 * The device set's handle on the scanner, handed out by POSDeviceManager.
 */
public interface ScannerDevice {
}
