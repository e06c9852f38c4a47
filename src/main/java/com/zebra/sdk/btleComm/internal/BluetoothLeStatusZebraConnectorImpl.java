package com.zebra.sdk.btleComm.internal;

import android.content.Context;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.comm.internal.ZebraConnector;
import com.zebra.sdk.comm.internal.ZebraSocket;
import com.zebra.sdk.util.internal.Sleeper;

import java.io.IOException;
import java.util.UUID;

public class BluetoothLeStatusZebraConnectorImpl extends BluetoothLeZebraConnectorImpl implements ZebraConnector {

    /**
     * These two characteristics are passed to the socket in this order, from-printer then
     * to-printer; swapping them in the constructor call would swap the channels used.
     */
    private static final UUID PARSER_DATA_FROM_PRINTER_CHAR_JSON_UUID = UUID.fromString("38eb4a83-c570-11e3-9507-0002a5d5c51b");
    private static final UUID PARSER_DATA_TO_PRINTER_CHAR_JSON_UUID = UUID.fromString("38eb4a84-c570-11e3-9507-0002a5d5c51b");

    /**
     * Constructor for BluetoothLeStatusZebraConnectorImpl
     * @param macAddress The bluetooth hardware address.
     * @param context   Application context.
     */
    public BluetoothLeStatusZebraConnectorImpl(String macAddress, Context context) {
        super(macAddress, context);
    }

    /**
     * Set the context of the app.
     * @param context   Application context.
     */
    @Override
    public void setContext(Context context) {
        // Sets the inherited field directly.
        this.context = context;
    }


    /**
     * Opens a connection to this instance's printer and returns a ZebraSocket that can be used for reading or writing data.
     *
     * @return A ZebraSocket that can be used for reading or writing data.
     * @throws com.zebra.sdk.comm.ConnectionException If there is a problem opening the connection to the printer.
     */
    @Override
    public ZebraSocket open() throws ConnectionException {
        // Each call to open creates and connects a new socket.
        ZebraBluetoothLeSocket zebraBluetoothLeSocket = new ZebraBluetoothLeSocket(this.macAddress, this.context, PARSER_DATA_FROM_PRINTER_CHAR_JSON_UUID, PARSER_DATA_TO_PRINTER_CHAR_JSON_UUID);
        try {
            zebraBluetoothLeSocket.connect();
            // Every successful open therefore takes at least one second.
            Sleeper.sleep(1000);    //delay after connecting.
            return zebraBluetoothLeSocket;
        } catch (IOException e) {
            // Only the message is kept; the original IOException is not attached as the cause.
            throw new ConnectionException(e.getMessage());
        }
    }
}
