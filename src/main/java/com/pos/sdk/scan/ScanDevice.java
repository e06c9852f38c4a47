package com.pos.sdk.scan;

/**
 * The device that the device manager hands out, over its binder interface.
 */
public class ScanDevice {
    private final IScanner mDevice;

    public ScanDevice(IScanner device) {
        this.mDevice = device;
    }
}
