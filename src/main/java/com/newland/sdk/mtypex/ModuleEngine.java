package com.newland.sdk.mtypex;

/**
 * What the device SDK's modules run on: the link to the external device.
 */
public class ModuleEngine {
    private final DeviceConnection connection;

    public ModuleEngine(DeviceConnection connection) {
        this.connection = connection;
    }

    public DeviceConnection getConnection() {
        return connection;
    }
}
