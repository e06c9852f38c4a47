package com.gardazo.xpos.bt2mode.dbridge4;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/**
 * One remote device of the bridge: whether it is connected and the last chunk read from it. The
 * registry keeps one session a device, so two sessions are equal when their device addresses are.
 */
public class DeviceSession {
    /** The bridge's RFCOMM service record: the Serial Port Profile. */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private volatile boolean connected;
    /** The last chunk read from the device; valid for length bytes until the next read. */
    byte[] buffer;
    int length;

    DeviceSession(BluetoothDevice device) {
        this.device = device;
    }

    public String getDeviceName() {
        return device.getName();
    }

    public String getAddress() {
        return device.getAddress();
    }

    public boolean isConnected() {
        return connected;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }

    boolean matches(BluetoothDevice other) {
        return other != null && device.getAddress().equals(other.getAddress());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceSession && ((DeviceSession) o).getAddress().equals(getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }

    @Override
    public String toString() {
        return getAddress() + (connected ? " connected" : " disconnected");
    }
}
