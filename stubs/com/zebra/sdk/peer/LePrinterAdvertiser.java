/*
 * Stand-in for a device advertising over Bluetooth LE; the device is not here. It makes the scan
 * record the device sends (flags, its complete list of 16-bit service UUIDs, its complete local
 * name) and hands it to a scan callback the way the radio reports an advertisement it heard.
 */
package com.zebra.sdk.peer;

import android.bluetooth.BluetoothAdapter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class LePrinterAdvertiser {

    /** The 16-bit service UUID a BLE printer advertises. */
    public static final int PRINTER_SERVICE = 0xFE79;

    private final String address;
    private final String name;
    private final int service16;

    public LePrinterAdvertiser(String address, String name, int service16) {
        this.address = address;
        this.name = name;
        this.service16 = service16;
    }

    public byte[] scanRecord() {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(new byte[]{0x02, 0x01, 0x06}, 0, 3);                  // flags: LE general discoverable, no BR/EDR
        record.write(new byte[]{0x03, 0x03, (byte) service16, (byte) (service16 >> 8)}, 0, 4);
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        record.write(n.length + 1);
        record.write(0x09);                                                 // complete local name
        record.write(n, 0, n.length);
        return record.toByteArray();
    }

    /** Reports one advertisement of this device, heard at the given signal strength. */
    public void advertiseTo(BluetoothAdapter.LeScanCallback callback, int rssi) {
        callback.onLeScan(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), rssi, scanRecord());
    }
}
