package com.zebra.sdk.btleComm.internal;

import android.content.Context;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.comm.internal.ZebraConnector;
import com.zebra.sdk.comm.internal.ZebraSocket;

import java.io.IOException;
import java.util.UUID;

/**
 * Opens the printing (raw data) channel of a Bluetooth LE printer: a GATT socket over the
 * printer's data characteristics.
 */
public class BluetoothLeZebraConnectorImpl implements ZebraConnector {

    private static final UUID DATA_FROM_PRINTER_CHAR_UUID = UUID.fromString("38eb4a81-c570-11e3-9507-0002a5d5c51b");
    private static final UUID DATA_TO_PRINTER_CHAR_UUID = UUID.fromString("38eb4a82-c570-11e3-9507-0002a5d5c51b");

    protected String macAddress;
    protected Context context;

    public BluetoothLeZebraConnectorImpl(String macAddress, Context context) {
        this.macAddress = macAddress;
        this.context = context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public ZebraSocket open() throws ConnectionException {
        ZebraBluetoothLeSocket socket = new ZebraBluetoothLeSocket(macAddress, context, DATA_FROM_PRINTER_CHAR_UUID, DATA_TO_PRINTER_CHAR_UUID);
        try {
            socket.connect();
            return socket;
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage());
        }
    }
}
