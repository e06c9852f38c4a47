/*
 * Static, process-wide registry keyed by MAC address string that holds one
 * BluetoothLeDeviceConnectionData per device in one map and an integer count per device in a
 * second map. Both maps are plain static HashMaps with no locking, so every caller shares the same
 * state. A count reads as zero while absent and decrement never takes it below zero. Removal
 * clears both entries together.
 */
package com.zebra.sdk.btleComm.internal;

import android.bluetooth.BluetoothGatt;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps Bluetooth LE connection data and reference counts per MAC address for later usage
 */
public class BluetoothDeviceCollection
{
    /**
     * Holds at most one entry per address; each record call replaces the earlier entry.
     */
    private static Map<String, BluetoothLeDeviceConnectionData> gattMap = new HashMap<>();
    private static Map<String, Integer> referenceCounts = new HashMap<>();

    public static void removeBluetoothLeDeviceConnectionData(String macAddress) {
        gattMap.remove(macAddress);
        referenceCounts.remove(macAddress);
    }

    /**
     * Replacing the entry gives the device fresh empty channel maps and the default MTU; the
     * reference count is left unchanged.
     */
    public static void recordBluetoothLeDeviceConnectionData(String macAddress, BluetoothGatt gatt, boolean paired) {
        gattMap.put(macAddress, new BluetoothLeDeviceConnectionData(gatt, paired));
    }

    /**
     * Stores a placeholder with a null GATT handle and unpaired state, via the no-argument
     * constructor.
     */
    public static void recordBluetoothLeDeviceConnectionData(String macAddress) {
        gattMap.put(macAddress, new BluetoothLeDeviceConnectionData());
    }

    /**
     * An absent address counts as 0, so the first increment stores 1.
     */
    public static void incrementReferenceCount(String macAddress) {
        int count = getReferenceCount(macAddress);
        referenceCounts.put(macAddress, count + 1);
    }

    public static int getReferenceCount(String macAddress) {
        Number refCount = referenceCounts.get(macAddress);
        return refCount == null ? 0 : refCount.intValue();
    }

    public static BluetoothLeDeviceConnectionData findBluetoothLeDeviceConnectionData(String macAddress) {
        return gattMap.get(macAddress);
    }

    public static void decrementReferenceCount(String macAddress) {
        Number count = getReferenceCount(macAddress);
        // Clamps at zero, so 1 becomes 0 and a further decrement stays 0; an unknown address also
        // gets an entry of 0.
        count = count.intValue() > 0 ? count.intValue() - 1 : 0;
        referenceCounts.put(macAddress, count.intValue());
    }
}
