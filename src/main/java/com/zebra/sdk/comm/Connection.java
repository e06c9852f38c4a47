package com.zebra.sdk.comm;

/**
 * A link to a printer that carries bytes both ways.
 */
public interface Connection {

    void open() throws ConnectionException;

    void close() throws ConnectionException;

    boolean isConnected();

    void write(byte[] data) throws ConnectionException;

    /**
     * Waits up to the read timeout for the printer to answer, then takes what comes until it has
     * been quiet for the wait-for-more time; empty when it did not answer.
     */
    byte[] read() throws ConnectionException;

    /** The printer's address and name, for showing to a user. */
    String getSimpleConnectionName();
}
