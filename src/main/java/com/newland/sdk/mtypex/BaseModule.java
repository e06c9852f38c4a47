package com.newland.sdk.mtypex;

/**
 * A module of the device SDK that talks over a device connection.
 */
public abstract class BaseModule {
    private final DeviceConnection connection;

    protected BaseModule(DeviceConnection connection) {
        this.connection = connection;
    }

    public DeviceConnection getConnection() {
        return connection;
    }
}
