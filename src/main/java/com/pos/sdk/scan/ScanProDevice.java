package com.pos.sdk.scan;

import com.pos.sdk.scanpro.IScanPro;

/**
 * The device that the device manager hands out, over its binder interface.
 */
public class ScanProDevice {
    private final IScanPro mDevice;

    public ScanProDevice(IScanPro device) {
        this.mDevice = device;
    }
}
