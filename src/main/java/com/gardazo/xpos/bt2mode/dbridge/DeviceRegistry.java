/*
 * Keeps one process-wide list of Connection objects and returns the same object for a Bluetooth
 * device on every request, creating and storing one the first time. Lookups by address resolve a
 * device through the default adapter and then take the same find-or-create path.
 */
package com.gardazo.xpos.bt2mode.dbridge;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

final class DeviceRegistry {
    private static byte[] lock = new byte[0];
    private static DeviceRegistry instance = null;
    private List<Connection> devices = new ArrayList();

    private DeviceRegistry() {
    }

    public static DeviceRegistry getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new DeviceRegistry();
            }
        }
        return instance;
    }

    /**
     * Scans the list linearly with Connection.matches. Entries are only ever added here, never
     * removed. A null device returns null and adds nothing.
     */
    public final synchronized Connection getOrCreateConnection(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice != null) {
            for (Connection connection : this.devices) {
                if (connection != null && connection.matches(bluetoothDevice)) {
                    return connection;
                }
            }
            Connection connection = new Connection(bluetoothDevice);
            this.devices.add(connection);
            return connection;
        }
        return null;
    }

    public final Connection getConnectionByAddress(String address) {
        // Returns null when the device has no Bluetooth adapter.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter != null) {
            return getOrCreateConnection(defaultAdapter.getRemoteDevice(address));
        }
        return null;
    }
}
