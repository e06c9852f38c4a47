package com.newland.sdk.mtypex;

import java.io.IOException;

/**
 * The byte link to an external device (the PIN pad's serial port).
 */
public interface DeviceConnection {
    void write(byte[] data) throws IOException;

    /** Reads up to len bytes, waiting at most timeoutMs for the first; 0 when none came. */
    int read(byte[] buffer, int offset, int len, long timeoutMs) throws IOException;

    /** Drops what is waiting to be read. */
    void clearInput() throws IOException;
}
