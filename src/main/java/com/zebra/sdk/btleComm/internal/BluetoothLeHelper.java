package com.zebra.sdk.btleComm.internal;

import android.bluetooth.BluetoothAdapter;

/**
 * Helper methods for Bluetooth LE
 */
public class BluetoothLeHelper {

    /**
     * For devices that require a bluetooth address delimited with ":" between pairs
     * of characters, this static method allows you to format the address. If the address
     * passed has already been formatted correctly, it is only trimmed and upper-cased.
     *
     * @param bluetoothAddress The addresses that need formatting.
     * @return A string representing the formatted address.
     */
    public static String formatMacAddress(String bluetoothAddress){

        // Null in gives null out.
        if(bluetoothAddress == null)
            return  null;

        bluetoothAddress = bluetoothAddress.trim();
        StringBuilder address = new StringBuilder();
        // Only an address of exactly 12 characters after trimming is grouped. For example,
        // "001122aabbcc" becomes "00:11:22:AA:BB:CC". Other lengths are just upper-cased, and
        // nothing checks the characters are hex.
        if(bluetoothAddress.length() == 12) {
            //group the mac in pairs
            address.append(bluetoothAddress.substring(0,2));
            address.append(":");
            address.append(bluetoothAddress.substring(2,4));
            address.append(":");
            address.append(bluetoothAddress.substring(4,6));
            address.append(":");
            address.append(bluetoothAddress.substring(6,8));
            address.append(":");
            address.append(bluetoothAddress.substring(8,10));
            address.append(":");
            address.append(bluetoothAddress.substring(10,12));
            bluetoothAddress = address.toString();
        }
        return bluetoothAddress.toUpperCase();
    }

    /**
     * Cancels any ongoing Bluetooth discovery.
     */
    public static void cancelBluetoothDiscovery() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // getDefaultAdapter returns null on a device without Bluetooth, and then there is nothing
        // to cancel.
        if(bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
    }
}
