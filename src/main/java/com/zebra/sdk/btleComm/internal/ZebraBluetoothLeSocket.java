package com.zebra.sdk.btleComm.internal;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.zebra.sdk.comm.internal.ZebraSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One channel to a Bluetooth LE printer over GATT. Bytes written go to the printer's to-printer
 * characteristic in writes of at most the link's MTU, each waited for; bytes the printer notifies on
 * its from-printer characteristic are kept until read. The channels to one printer share its GATT
 * link, kept in BluetoothDeviceCollection with a count of the channels open on it; the last channel
 * to close closes the link.
 */
public class ZebraBluetoothLeSocket implements ZebraSocket {

    private static final UUID CLIENT_CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int TIMEOUT_MS = 10000;
    private static final int REQUESTED_MTU = 512;
    /** Bytes of each ATT packet taken by its header, not by data. */
    private static final int ATT_HEADER = 3;

    private final String macAddress;
    private final Context context;
    private final UUID fromPrinter;
    private final UUID toPrinter;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic fromCharacteristic;
    private BluetoothGattCharacteristic toCharacteristic;
    private BluetoothLeDeviceConnectionData data;
    private boolean counted;
    private volatile boolean closed;

    public ZebraBluetoothLeSocket(String macAddress, Context context, UUID fromPrinter, UUID toPrinter) {
        this.macAddress = macAddress;
        this.context = context;
        this.fromPrinter = fromPrinter;
        this.toPrinter = toPrinter;
    }

    public void connect() throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new IOException("No bluetooth radio found");
        }
        synchronized (BluetoothDeviceCollection.class) {
            data = BluetoothDeviceCollection.findBluetoothLeDeviceConnectionData(macAddress);
            if (data == null) {
                data = openLink(adapter);
            }
            BluetoothDeviceCollection.incrementReferenceCount(macAddress);
            counted = true;
        }
        gatt = data.getGatt();
        fromCharacteristic = findCharacteristic(fromPrinter);
        toCharacteristic = findCharacteristic(toPrinter);
        if (fromCharacteristic == null || toCharacteristic == null) {
            close();
            throw new IOException("The printer at " + macAddress + " has no channel " + (fromCharacteristic == null ? fromPrinter : toPrinter));
        }
        synchronized (data) {
            data.getChannelReadOutputStreamMap().put(fromPrinter, new ByteArrayOutputStream());
            data.getChannelWriteFinishedMap().put(toPrinter, Boolean.TRUE);
            long giveUp = System.currentTimeMillis() + TIMEOUT_MS;
            while (data.isWaitingForMtuToChange() && System.currentTimeMillis() < giveUp) {
                waitOn(data, giveUp - System.currentTimeMillis());
            }
        }
        gatt.setCharacteristicNotification(fromCharacteristic, true);
        BluetoothGattDescriptor clientConfig = fromCharacteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR);
        if (clientConfig != null) {
            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(clientConfig);
        }
    }

    /** Connects GATT, finds the services, asks for a larger MTU and records the link. */
    private BluetoothLeDeviceConnectionData openLink(BluetoothAdapter adapter) throws IOException {
        BluetoothDevice device;
        try {
            device = adapter.getRemoteDevice(macAddress);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage());
        }
        LinkCallback callback = new LinkCallback();
        BluetoothGatt newGatt = device.connectGatt(context, false, callback);
        if (newGatt == null) {
            throw new IOException("Could not connect to " + macAddress);
        }
        try {
            callback.await(callback.connected, "connect");
            if (!newGatt.discoverServices()) {
                throw new IOException("Could not read the services of " + macAddress);
            }
            callback.await(callback.discovered, "list its services");
        } catch (IOException e) {
            newGatt.close();
            throw e;
        }
        BluetoothDeviceCollection.recordBluetoothLeDeviceConnectionData(macAddress, newGatt, device.getBondState() == BluetoothDevice.BOND_BONDED);
        BluetoothLeDeviceConnectionData link = BluetoothDeviceCollection.findBluetoothLeDeviceConnectionData(macAddress);
        if (!newGatt.requestMtu(REQUESTED_MTU)) {
            link.setIsWaitingForMtuToChange(false);
        }
        return link;
    }

    private BluetoothGattCharacteristic findCharacteristic(UUID uuid) {
        for (BluetoothGattService service : gatt.getServices()) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
            if (characteristic != null) {
                return characteristic;
            }
        }
        return null;
    }

    @Override
    public InputStream getInputStream() {
        return new InputStream() {
            @Override
            public int available() {
                synchronized (data) {
                    ByteArrayOutputStream received = data.getChannelReadOutputStreamMap().get(fromPrinter);
                    return received == null ? 0 : received.size();
                }
            }

            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                synchronized (data) {
                    while (!closed && available() == 0 && data.getChannelReadOutputStreamMap().containsKey(fromPrinter)) {
                        waitOn(data, TIMEOUT_MS);
                    }
                    if (available() == 0) {
                        return -1;
                    }
                    ByteArrayOutputStream received = data.getChannelReadOutputStreamMap().get(fromPrinter);
                    byte[] all = received.toByteArray();
                    int n = Math.min(len, all.length);
                    System.arraycopy(all, 0, b, off, n);
                    received.reset();
                    received.write(all, n, all.length - n);
                    return n;
                }
            }
        };
    }

    @Override
    public OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                writeToPrinter(Arrays.copyOfRange(b, off, off + len));
            }
        };
    }

    private void writeToPrinter(byte[] bytes) throws IOException {
        synchronized (data) {
            if (data.isFirstWriteForThisChannel()) {
                long giveUp = System.currentTimeMillis() + TIMEOUT_MS;
                while (data.isWaitingForMtuToChange() && System.currentTimeMillis() < giveUp) {
                    waitOn(data, giveUp - System.currentTimeMillis());
                }
                data.setFirstWriteForThisChannel(false);
            }
            for (int start = 0; start < bytes.length; start += data.getMtu()) {
                if (closed) {
                    throw new IOException("The connection is closed");
                }
                data.getChannelWriteFinishedMap().put(toPrinter, Boolean.FALSE);
                toCharacteristic.setValue(Arrays.copyOfRange(bytes, start, Math.min(bytes.length, start + data.getMtu())));
                if (!gatt.writeCharacteristic(toCharacteristic)) {
                    throw new IOException("Could not write to the printer at " + macAddress);
                }
                long giveUp = System.currentTimeMillis() + TIMEOUT_MS;
                while (!Boolean.TRUE.equals(data.getChannelWriteFinishedMap().get(toPrinter))) {
                    long left = giveUp - System.currentTimeMillis();
                    if (left <= 0) {
                        throw new IOException("The printer at " + macAddress + " did not take the data");
                    }
                    waitOn(data, left);
                }
            }
        }
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        synchronized (BluetoothDeviceCollection.class) {
            if (data != null) {
                synchronized (data) {
                    data.getChannelReadOutputStreamMap().remove(fromPrinter);
                    data.getChannelWriteFinishedMap().remove(toPrinter);
                    data.notifyAll();
                }
                if (fromCharacteristic != null) {
                    data.getGatt().setCharacteristicNotification(fromCharacteristic, false);
                }
            }
            if (counted) {
                BluetoothDeviceCollection.decrementReferenceCount(macAddress);
                if (BluetoothDeviceCollection.getReferenceCount(macAddress) == 0 && data != null) {
                    data.getGatt().disconnect();
                    data.getGatt().close();
                    BluetoothDeviceCollection.removeBluetoothLeDeviceConnectionData(macAddress);
                }
            }
        }
    }

    private static void waitOn(Object lock, long millis) throws IOException {
        try {
            lock.wait(Math.max(millis, 1));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted");
        }
    }

    /** The GATT callbacks of one printer's link; data and write completions go to its recorded channels. */
    private final class LinkCallback extends BluetoothGattCallback {
        final CountDownLatch connected = new CountDownLatch(1);
        final CountDownLatch discovered = new CountDownLatch(1);
        private volatile boolean failed;

        void await(CountDownLatch latch, String step) throws IOException {
            try {
                if (!latch.await(TIMEOUT_MS, TimeUnit.MILLISECONDS) || failed) {
                    throw new IOException("The printer at " + macAddress + " did not " + step);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("Interrupted");
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                connected.countDown();
                return;
            }
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                failed = true;
                connected.countDown();
                discovered.countDown();
                BluetoothLeDeviceConnectionData link = BluetoothDeviceCollection.findBluetoothLeDeviceConnectionData(macAddress);
                if (link != null && link.getGatt() == g) {
                    synchronized (link) {
                        link.getChannelReadOutputStreamMap().clear();
                        link.notifyAll();
                    }
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            failed |= status != BluetoothGatt.GATT_SUCCESS;
            discovered.countDown();
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            BluetoothLeDeviceConnectionData link = BluetoothDeviceCollection.findBluetoothLeDeviceConnectionData(macAddress);
            if (link != null) {
                synchronized (link) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        link.setMtu(mtu - ATT_HEADER);
                    }
                    link.setIsWaitingForMtuToChange(false);
                    link.notifyAll();
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            BluetoothLeDeviceConnectionData link = BluetoothDeviceCollection.findBluetoothLeDeviceConnectionData(macAddress);
            if (link != null) {
                synchronized (link) {
                    link.getChannelWriteFinishedMap().put(characteristic.getUuid(), Boolean.TRUE);
                    link.notifyAll();
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            received(characteristic.getUuid(), value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            received(characteristic.getUuid(), characteristic.getValue());
        }

        private void received(UUID uuid, byte[] value) {
            BluetoothLeDeviceConnectionData link = BluetoothDeviceCollection.findBluetoothLeDeviceConnectionData(macAddress);
            if (link != null && value != null) {
                synchronized (link) {
                    ByteArrayOutputStream channel = link.getChannelReadOutputStreamMap().get(uuid);
                    if (channel != null) {
                        channel.write(value, 0, value.length);
                        link.notifyAll();
                    }
                }
            }
        }
    }
}
