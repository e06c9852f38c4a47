/*
 * One remote device of the bridge: its link state and the last chunk read from it. The registry
 * keeps one Connection a device, so two Connections are equal when their device addresses are.
 */
package com.gardazo.xpos.bt2mode.dbridge;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

public class Connection {
    /** The bridge's RFCOMM service record: the Serial Port Profile. */
    public static final UUID SERVICE_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private volatile boolean connected;
    private volatile Status status = Status.STATUS_DISCONNECTED;
    /** The last chunk read from the device; valid for length bytes until the next read. */
    byte[] buffer;
    int length;

    Connection(BluetoothDevice device) {
        this.device = device;
    }

    public String getDeviceName() {
        return device.getName();
    }

    public String getAddress() {
        return device.getAddress();
    }

    /** True while the link is up; data is handed to listeners only then. */
    public boolean isActive() {
        return connected;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }

    public Status getStatus() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    boolean matches(BluetoothDevice other) {
        return other != null && device.getAddress().equals(other.getAddress());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Connection && ((Connection) o).getAddress().equals(getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }

    @Override
    public String toString() {
        return getAddress() + " " + status;
    }

    public enum Status {
        STATUS_DISCONNECTED,
        STATUS_CONNECTED,
        STATUS_DISCONNECTTING
    }
}
