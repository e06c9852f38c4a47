package com.pos.sdk.scanq;

/**
 * The device that the device manager hands out, over its binder interface.
 */
public class ScanQ7Device {
    private final IScanQ7 mDevice;

    public ScanQ7Device(IScanQ7 device) {
        this.mDevice = device;
    }
}
