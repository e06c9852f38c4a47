/*
 * Stand-in for a Bluetooth LE label printer's GATT server; the printer is not here. It offers one
 * service with the printer's two channels, data and status, each a to-printer characteristic (write)
 * and a from-printer one (notify). A Set-Get-Do read written to either channel
 * (! U1 getvar "name", then a line end) is answered on that channel's from-printer characteristic
 * with the setting's value in quotes, or "?" for a setting it does not have.
 */
package com.zebra.sdk.peer;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LeGattPrinter {

    private static final UUID SERVICE = UUID.fromString("38eb4a80-c570-11e3-9507-0002a5d5c51b");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final Pattern GETVAR = Pattern.compile("! U1 getvar \"([^\"]*)\"");

    private final Map<String, String> settings = new HashMap<String, String>();
    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCallback link;

    public LeGattPrinter() {
        channel("38eb4a81-c570-11e3-9507-0002a5d5c51b", "38eb4a82-c570-11e3-9507-0002a5d5c51b");   // data
        channel("38eb4a83-c570-11e3-9507-0002a5d5c51b", "38eb4a84-c570-11e3-9507-0002a5d5c51b");   // status
    }

    public LeGattPrinter set(String setting, String value) {
        settings.put(setting, value);
        return this;
    }

    public BluetoothGattService getService() {
        return service;
    }

    /** The GATT client link a phone opened to this printer, and the callback it listens on. */
    public void attach(BluetoothGatt gatt, BluetoothGattCallback link) {
        this.gatt = gatt;
        this.link = link;
    }

    private void channel(String fromPrinter, String toPrinter) {
        BluetoothGattCharacteristic from = new BluetoothGattCharacteristic(UUID.fromString(fromPrinter),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        from.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(from);
        service.addCharacteristic(new Inbox(UUID.fromString(toPrinter), from));
    }

    /** A to-printer characteristic: what the phone writes to it is what the printer hears. */
    private final class Inbox extends BluetoothGattCharacteristic {
        private final BluetoothGattCharacteristic reply;
        private final StringBuilder heard = new StringBuilder();

        Inbox(UUID uuid, BluetoothGattCharacteristic reply) {
            super(uuid, PROPERTY_WRITE, PERMISSION_WRITE);
            this.reply = reply;
        }

        @Override
        public boolean setValue(byte[] value) {
            super.setValue(value);
            synchronized (heard) {
                heard.append(new String(value, StandardCharsets.US_ASCII));
                int end;
                while ((end = heard.indexOf("\n")) >= 0) {
                    answer(heard.substring(0, end).trim());
                    heard.delete(0, end + 1);
                }
            }
            return true;
        }

        private void answer(String command) {
            Matcher getvar = GETVAR.matcher(command);
            if (!getvar.matches()) {
                return;
            }
            String value = settings.get(getvar.group(1));
            final byte[] answer = (value == null ? "?" : "\"" + value + "\"").getBytes(StandardCharsets.US_ASCII);
            final BluetoothGatt g = gatt;
            final BluetoothGattCallback l = link;
            new Thread(() -> l.onCharacteristicChanged(g, reply, answer), "LeGattPrinter").start();
        }
    }
}
