package com.zebra.sdk.comm;

import com.zebra.sdk.comm.internal.ZebraConnector;
import com.zebra.sdk.comm.internal.ZebraSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A connection whose socket comes from a connector: open asks the connector for a socket, reads and
 * writes go through the socket's streams.
 */
public abstract class ConnectionStatusA implements Connection {

    private static final int POLL_MS = 10;

    protected ZebraConnector zebraConnector;
    protected boolean isConnected = false;
    protected int maxTimeoutForRead;
    protected int timeToWaitForMoreData;
    private ZebraSocket socket;

    @Override
    public void open() throws ConnectionException {
        if (!isConnected) {
            socket = zebraConnector.open();
            isConnected = true;
        }
    }

    @Override
    public void close() throws ConnectionException {
        isConnected = false;
        ZebraSocket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                throw new ConnectionException(e.getMessage());
            }
        }
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        try {
            OutputStream out = openSocket().getOutputStream();
            out.write(data);
            out.flush();
        } catch (IOException e) {
            throw new ConnectionException("Error writing to connection: " + e.getMessage());
        }
    }

    @Override
    public byte[] read() throws ConnectionException {
        try {
            InputStream in = openSocket().getInputStream();
            java.io.ByteArrayOutputStream received = new java.io.ByteArrayOutputStream();
            long giveUp = System.currentTimeMillis() + maxTimeoutForRead;
            while (in.available() == 0 && System.currentTimeMillis() < giveUp) {
                Thread.sleep(POLL_MS);
            }
            long quietUntil = System.currentTimeMillis() + timeToWaitForMoreData;
            while (System.currentTimeMillis() < quietUntil) {
                int n = in.available();
                if (n > 0) {
                    byte[] chunk = new byte[n];
                    received.write(chunk, 0, in.read(chunk));
                    quietUntil = System.currentTimeMillis() + timeToWaitForMoreData;
                } else {
                    Thread.sleep(POLL_MS);
                }
            }
            return received.toByteArray();
        } catch (IOException e) {
            throw new ConnectionException("Error reading from connection: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ConnectionException("Interrupted while reading");
        }
    }

    public int getMaxTimeoutForRead() {
        return maxTimeoutForRead;
    }

    public int getTimeToWaitForMoreData() {
        return timeToWaitForMoreData;
    }

    public abstract ConnectionReestablisher getConnectionReestablisher(long breakID) throws ConnectionException;

    private ZebraSocket openSocket() throws ConnectionException {
        ZebraSocket s = socket;
        if (s == null) {
            throw new ConnectionException("The connection is not open");
        }
        return s;
    }
}
