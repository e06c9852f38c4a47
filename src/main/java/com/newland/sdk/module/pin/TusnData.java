package com.newland.sdk.module.pin;

/**
 * The terminal's unique serial number (TUSN) with its device type and the authentication data
 * computed over the caller's random factor.
 */
public class TusnData {
    private final String deviceType;
    private final String tusn;
    private final String encryptData;

    public TusnData(String deviceType, String tusn, String encryptData) {
        this.deviceType = deviceType;
        this.tusn = tusn;
        this.encryptData = encryptData;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getTusn() {
        return tusn;
    }

    public String getEncryptData() {
        return encryptData;
    }
}
