package com.zebra.sdk.btleComm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A BluetoothLe discoverer is a class that is used to discover a printer over Bluetooth Low Energy.
 */
public class BluetoothLeDiscoverer {

    /**
     * Static, so the value is shared by every discoverer and only affects scans started after it
     * is set.
     */
    private static long discoveryTimeoutInterval = 30000;   // Default the discovery timeout to 30 seconds

    private Map<String,BluetoothDevice> foundDevices = new HashMap<String,BluetoothDevice>();
    private final UUID bleZebraPrinterUUID = UUID.fromString  ("0000fe79-c570-11e3-9507-0002a5d5c51b");
    private Context mContext;
    private DiscoveryHandler mDiscoveryHandler;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothAdapter.LeScanCallback mCallback = null;

    /**
     * Clears mCallback so a second call does not stop the scan again. discoveryFinished is still
     * reported on every call.
     */
    private void stopBluetoothLeDiscovery(){
        if(mBluetoothAdapter != null && mCallback != null) {
            mBluetoothAdapter.stopLeScan(mCallback);
            mCallback = null;
        }
        if(mDiscoveryHandler != null) {
            mDiscoveryHandler.discoveryFinished();
        }
    }

    /**
     * Set the amount of time in milliseconds that the BluetoothLeDiscoverer
     * will look for a printer. After this period of time, the discovery object will be finished.
     * The default for this time out is 30000.
     * @param discoveryTimeoutInterval the amount of time in milliseconds that the BluetoothLeDiscoverer
     * will look for a printer.
     */
    public static void setDiscoveryTimeoutInterval(long discoveryTimeoutInterval) {
        BluetoothLeDiscoverer.discoveryTimeoutInterval = discoveryTimeoutInterval;
    }

    /**
     * Walks the advertising data as fields of [length][type][data], where length counts the type
     * byte plus the data. Example: bytes 03 03 79 FE give length 3, type 0x03 and one
     * little-endian 16-bit value 0xFE79. "%08x" formats the negative short as unsigned, so the
     * result is "0000fe79-c570-11e3-9507-0002a5d5c51b", which equals bleZebraPrinterUUID.
     */
    private static ArrayList<UUID>  parseUuids(byte[] adv_data) {
        ArrayList<UUID> output = new ArrayList<UUID>();
        ByteBuffer buffer = ByteBuffer.wrap(adv_data).order(ByteOrder.LITTLE_ENDIAN);
        // At least a length, a type and one data byte must remain, or parsing ends.
        while (buffer.remaining() > 2) {
            int length = buffer.get() & 0xFF;
            if (length == 0) break;
            // A zero length or a field running past the end stops parsing. UUIDs already collected
            // are still returned.
            if (length > buffer.remaining()) break;

            // The field end is taken before the type byte is read, so seeking to it skips non-UUID
            // fields and any odd trailing bytes.
            int fieldEnd = buffer.position() + length;
            byte type = buffer.get();
            int dataLength = length - 1;
            switch (type) {
                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    while (dataLength >= 2) {
                        output.add(UUID.fromString(String.format("%08x-c570-11e3-9507-0002a5d5c51b", buffer.getShort())));
                        dataLength -= 2;
                    }
                    break;

                case 0x06: // Partial list of 128-bit UUIDs
                case 0x07: // Complete list of 128-bit UUIDs
                    while (dataLength >= 16) {
                        // 128-bit values are sent least significant half first.
                        long lsb = buffer.getLong();
                        long msb = buffer.getLong();
                        output.add(new UUID(msb, lsb));
                        dataLength -= 16;
                    }
                    break;

                default:
                    break;
            }
            ((Buffer) buffer).position(fieldEnd);
        }

        return output;
    }

    /**
     * True only when the advertised list holds bleZebraPrinterUUID. Any other UUIDs are ignored.
     */
    private boolean hasAllowedUuid(byte[] uuidHexValues){
        ArrayList<UUID> uuidList = parseUuids(uuidHexValues);
        if (uuidList.contains(bleZebraPrinterUUID)){
            return true;
        }
        return false;
    }

    /**
     * Find a bluetooth low energy discoverable printer on this system. These printers are found by scanning
     * for any printers that advertise a generic discovery UUID that matches any bluetooth low energy printer.
     * @param context the application context.
     * @param dh the callback that will be called when a printer is found. discoveryFinished or
     * discoveryError will then be called.
     * @throws ConnectionException if connecting to device fails.
     */
    public static void findPrinters(Context context, DiscoveryHandler dh) throws ConnectionException {
        // The checks run in this order, and the first failure is reported through discoveryError
        // with no scan started. On success this returns at once, and results arrive later on the
        // handler.
        String errMsg = null;
        BluetoothAdapter bMgr = BluetoothAdapter.getDefaultAdapter();

        if (!context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            errMsg = "No bluetooth low energy radio found";
        }else if (bMgr == null) {
            errMsg = "No bluetooth radio found";
        } else if (!bMgr.isEnabled()) {
            errMsg = "Bluetooth radio is currently disabled";
        } else {
            if (bMgr.isDiscovering()) {
                bMgr.cancelDiscovery();
            }
            BluetoothLeDiscoverer disco = new BluetoothLeDiscoverer(context.getApplicationContext(),dh);
            // BTLE Specific
            disco.doBluetoothLeDisco();
        }
        if (errMsg != null) {
            dh.discoveryError(errMsg);
        }
    }

    private void doBluetoothLeDisco() {
        if(mBluetoothAdapter != null) {
            mCallback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    // Scan callbacks repeat for the same device, so each address is reported at
                    // most once per discoverer.
                    if(!foundDevices.containsKey(device.getAddress()) && hasAllowedUuid(scanRecord) ) {
                        mDiscoveryHandler.foundPrinter(new DiscoveredPrinterBluetoothLe(device.getAddress(), device.getName(), mContext));
                        foundDevices.put(device.getAddress(), device);
                    }
                }
            };

            // The timeout runs on the main looper and ends the scan with discoveryFinished after
            // discoveryTimeoutInterval ms.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopBluetoothLeDiscovery();
                }
            }, discoveryTimeoutInterval);

            mBluetoothAdapter.startLeScan(mCallback);
        }
    }

    private BluetoothLeDiscoverer(Context context,DiscoveryHandler dh) {
        this.mContext = context;
        mDiscoveryHandler = dh;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }
}
