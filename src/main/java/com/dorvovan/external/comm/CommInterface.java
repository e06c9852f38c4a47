package com.dorvovan.external.comm;

/**
 * A byte link to a peripheral (USB serial, serial port, ...).
 */
public interface CommInterface {

    /**
     * 0 on success.
     */
    int commOpen();

    void commClose();

    /**
     * Reads into the buffer, waiting up to timeout ms; returns the count read, 0 when nothing
     * came, -1 once the link is gone.
     */
    int commRead(byte[] buffer, int timeout);

    /**
     * Returns the count written, or a negative code.
     */
    int commWrite(byte[] data, int len);

    /**
     * Drops the bytes waiting to be read.
     */
    void commClearBuffer();
}
