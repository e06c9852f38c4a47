package com.zebra.sdk.comm;

/**
 * A connection of two channels to one printer: raw for printing data, settings for status and
 * settings. Reads and writes go to the raw channel.
 */
public abstract class MultichannelConnection implements Connection {

    protected Connection raw;
    protected Connection settings;

    @Override
    public void open() throws ConnectionException {
        raw.open();
        try {
            settings.open();
        } catch (ConnectionException e) {
            try {
                raw.close();
            } catch (ConnectionException closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
    }

    @Override
    public void close() throws ConnectionException {
        try {
            raw.close();
        } finally {
            settings.close();
        }
    }

    @Override
    public boolean isConnected() {
        return raw.isConnected() && settings.isConnected();
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        raw.write(data);
    }

    @Override
    public byte[] read() throws ConnectionException {
        return raw.read();
    }
}
