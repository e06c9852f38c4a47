package com.newland.sdk.mtype.log;

/**
 * Hands out module logs by name.
 */
public class DeviceLoggerFactory {
    public static DeviceLogger getLogger(String name) {
        return new DeviceLogger(name);
    }
}
