/*
 * Keeps one process-wide list of DeviceSession objects so each remote Bluetooth device maps to a
 * single reused session. getInstance() creates the instance lazily under a static lock.
 * getOrCreate() returns the first session matching the device or appends a new one. getByAddress()
 * first resolves the address through the default adapter.
 */
package com.gardazo.xpos.bt2mode.dbridge4;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class caches the connection information.
 *
 */
final class ConnectionRegistry {
	private static ConnectionRegistry instance = null;
	private static byte[] lock = new byte[0];
	private List<DeviceSession> connections;

	private ConnectionRegistry() {
		connections = new ArrayList<DeviceSession>();
	}

	public static ConnectionRegistry getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new ConnectionRegistry();
			}
		}
		return instance;
	}

	public final DeviceSession getOrCreate(BluetoothDevice device) {
		if (device != null) {
			Iterator<DeviceSession> itor = connections.iterator();
			DeviceSession conn;
			while (itor.hasNext()) {
				conn = itor.next();
				if (conn != null && conn.matches(device)) {
					return conn;
				}

			}

			conn = new DeviceSession(device);
			connections.add(conn);
			// This is the session just appended, the same object as conn.
			return connections.get(connections.size() - 1);
		} 
		return null;
	}

	public final DeviceSession getByAddress(String address) {
		BluetoothAdapter adapter = BluetoothAdapter
				.getDefaultAdapter();
		if (adapter != null) {
			BluetoothDevice device = adapter.getRemoteDevice(address);
			return getOrCreate(device);
		} 
		// Without a default adapter no lookup happens and null is returned.
		return null;
	}

}
