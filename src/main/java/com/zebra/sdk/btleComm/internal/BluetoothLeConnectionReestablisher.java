/*
 * Rebuilds a Bluetooth LE printer connection. The connection held by ConnectionReestablisherBase
 * is cast to BluetoothLeConnection, and a new BluetoothLeConnection is built with the same MAC
 * address, read timeout, wait time for more data and Android context. That new connection and the
 * caller's handler go to announcePrinterOnline, along with the time-to-come-online value given to
 * the constructor.
 */
package com.zebra.sdk.btleComm.internal;

import com.zebra.sdk.btleComm.BluetoothLeConnection;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.comm.ConnectionReestablisher;
import com.zebra.sdk.comm.internal.ConnectionReestablisherBase;
import com.zebra.sdk.printer.PrinterReconnectionHandler;
import com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException;
import com.zebra.sdk.printer.discovery.DiscoveryException;

import java.util.concurrent.TimeoutException;

public class BluetoothLeConnectionReestablisher extends ConnectionReestablisherBase implements ConnectionReestablisher {
    public BluetoothLeConnectionReestablisher(Connection connection, long timeNeededToComeOnlineMilliseconds) {
        super(connection, timeNeededToComeOnlineMilliseconds);
    }

    @Override
    public void reestablishConnection(PrinterReconnectionHandler handler) throws DiscoveryException, ConnectionException, TimeoutException, ZebraPrinterLanguageUnknownException {
        // Throws ClassCastException if the base was given any other Connection type.
        BluetoothLeConnection oldConnection = (BluetoothLeConnection)zebraPrinterConnection;
        // Builds a new object instead of reusing the old one; only these four settings carry over.
        BluetoothLeConnection bluetoothConnection = new BluetoothLeConnection(oldConnection.getMACAddress(), oldConnection.getMaxTimeoutForRead(), oldConnection.getTimeToWaitForMoreData(), oldConnection.getContext());
        announcePrinterOnline(bluetoothConnection, handler);
    }
}
