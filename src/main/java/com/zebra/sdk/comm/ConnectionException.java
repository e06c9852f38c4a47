package com.zebra.sdk.comm;

/**
 * A connection to a printer could not be opened, read or written.
 */
public class ConnectionException extends Exception {

    public ConnectionException(String message) {
        super(message);
    }
}
