package com.pos.sdk.sys;

/**
 * The device that the device manager hands out, over its binder interface.
 */
public class SystemDevice {
    private final ISystemSettingService mDevice;

    public SystemDevice(ISystemSettingService device) {
        this.mDevice = device;
    }
}
