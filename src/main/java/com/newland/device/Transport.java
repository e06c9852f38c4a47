package com.newland.device;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The byte link to the K21 secure processor.
 */
public interface Transport {
    /** Opens the link; returns the K21 status (0 when the link is up). */
    int connect(Context context) throws IOException;

    void write(byte[] buffer) throws IOException;

    /** Fills the whole buffer, or throws TimeoutException when that many bytes don't come in time. */
    int readWithTimeout(byte[] buffer, long duration, TimeUnit unit) throws IOException, TimeoutException;

    int receive(byte[] buffer) throws IOException, TimeoutException;

    /** Discards what is waiting to be read. */
    void drainInput() throws IOException;

    void close();
}
