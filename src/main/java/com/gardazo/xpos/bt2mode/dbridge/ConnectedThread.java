/*
 * Runs a blocking read loop over one connected Bluetooth socket. Each chunk is published on the
 * Connection and fanned out to the listener list shared with ConnectionManager. Writes run on the
 * caller's thread. When a read fails, the socket is closed, the Connection is marked disconnected
 * and message 2 goes to the handler. A failed write sends message 32 instead. cancel sets the
 * closed flag and closes the socket, which is what ends the loop.
 */
package com.gardazo.xpos.bt2mode.dbridge;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

class ConnectedThread extends Thread {
    private static final String TAG = "DBridgeConnectedThread";
    private static final int BUFFER_SIZE = 65536;
    private final BluetoothSocket socket;
    private final Connection connection;
    private final BtLog.BtHandler handler;
    private boolean closed = false;
    private byte[] buffer;
    private ArrayList<BtLog.DataListener> listeners;
    private final InputStream inputStream;
    private final OutputStream outputStream;

    public ConnectedThread(BluetoothSocket bluetoothSocket, Connection connection, BtLog.BtHandler btHandler, ArrayList<BtLog.DataListener> listeners) {
        connection.getDeviceName();
        this.socket = bluetoothSocket;
        this.connection = connection;
        this.handler = btHandler;
        this.listeners = listeners;
        this.buffer = new byte[BUFFER_SIZE];
        OutputStream outputStream = null;
        InputStream inputStream = null;
        // If either stream cannot be obtained, its field stays null.
        try {
            inputStream = bluetoothSocket.getInputStream();
            outputStream = bluetoothSocket.getOutputStream();
        } catch (IOException e) {
        }
        this.inputStream = inputStream;
        this.outputStream = outputStream;
        this.closed = false;
    }

    @Override
    public void run() {
        // One 1024-byte array is reused for every read, and Connection.buffer points at this same
        // array. A listener must copy any bytes it keeps, because the next read overwrites them.
        byte[] readBuffer = new byte[1024];
        while (!this.closed) {
            try {
                // Blocks until data arrives. Closing the socket, through cancel or a link loss,
                // makes it throw, and the catch then runs onConnectionLost.
                int read = this.inputStream.read(readBuffer);
                this.connection.buffer = readBuffer;
                this.connection.length = read;
                // The list is the one ConnectionManager owns. If no listener had been added when
                // this thread was created, the field is null and no data is ever dispatched, even
                // after listeners are added later.
                if (this.listeners != null) {
                    // Iterating over a snapshot means listeners added or removed on another thread
                    // during dispatch cannot disturb this loop. Changes take effect on the next
                    // read.
                    ArrayList snapshot = (ArrayList)this.listeners.clone();
                    int size = snapshot.size();
                    for (int i = 0; i < size; i++) {
                        BtLog.DataListener dataListener = (BtLog.DataListener)snapshot.get(i);
                        // isActive is checked for each listener, so a Connection that goes
                        // inactive stops delivery partway through the snapshot.
                        if (this.connection.isActive() && dataListener != null) {
                            dataListener.onData(this.connection, this.connection.buffer, this.connection.length);
                        }
                    }
                }
            } catch (IOException e) {
                onConnectionLost(e.getMessage());
            }
        }
    }

    /**
     * The closed guard keeps the socket from being closed twice after cancel. Even so, the
     * Connection is marked disconnected and message 2 is sent on every call. For example, release
     * sets DISCONNECTTING, cancel closes the socket, the read throws, and this method then moves
     * the Connection to DISCONNECTED and notifies the handler.
     */
    private void onConnectionLost(String exception) {
        if (!this.closed) {
            this.closed = true;
            closeSocket(this.socket);
        }
        if (this.connection != null) {
            this.connection.setConnected(false);
            this.connection.setStatus(Connection.Status.STATUS_DISCONNECTED);
        }
        Message obtainMessage = this.handler.obtainMessage(2);
        obtainMessage.obj = this.connection;
        Bundle bundle = new Bundle();
        bundle.putString("exception", exception);
        obtainMessage.setData(bundle);
        this.handler.sendMessage(obtainMessage);
    }

    /**
     * Copies the data into the thread's 65536-byte buffer and writes the bytes copied. For example,
     * length = 10 copies 10 bytes and writes 10; length = 70000 copies and writes 65536. length is
     * expected to be at most data.length.
     */
    public void write(byte[] data, int length) {
        try {
            System.arraycopy(data, 0, this.buffer, 0, Math.min(length, this.buffer.length));
            BtLog.log("write data in Connections's ConnectionThread:" + length);
            this.outputStream.write(this.buffer, 0, Math.min(length, this.buffer.length));
            this.outputStream.flush();
        } catch (IOException e) {
            // A write failure only reports message 32 with the exception text; the socket stays
            // open and the Connection status is unchanged.
            Message obtainMessage = this.handler.obtainMessage(32);
            obtainMessage.obj = this.connection;
            Bundle bundle = new Bundle();
            bundle.putString("exception", e.getMessage());
            obtainMessage.setData(bundle);
            this.handler.sendMessage(obtainMessage);
            BtLog.log("Exception during write");
        }
    }

    public void cancel() {
        // Setting closed before closing the socket lets the read loop stop after the exception it
        // is about to get, and makes onConnectionLost skip a second close.
        this.closed = true;
        closeSocket(this.socket);
    }

    /**
     * Two threads are equal when their Connections are equal, which matches how ConnectionManager
     * looks threads up.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ConnectedThread)) {
            return false;
        }
        return ((ConnectedThread)obj).connection.equals(this.connection);
    }

    public Connection getConnection() {
        return this.connection;
    }

    /**
     * Closes the input stream, then the output stream, then the socket. Each failure is ignored so
     * the later steps still run. A null socket does nothing.
     */
    static void closeSocket(BluetoothSocket bluetoothSocket) {
        InputStream inputStream;
        OutputStream outputStream;
        if (bluetoothSocket != null) {
            try {
                inputStream = bluetoothSocket.getInputStream();
            } catch (IOException e) {
                inputStream = null;
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                }
            }
            try {
                outputStream = bluetoothSocket.getOutputStream();
            } catch (IOException e3) {
                outputStream = null;
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e4) {
                }
            }
            try {
                bluetoothSocket.close();
            } catch (IOException e5) {
            }
        }
    }
}
