package com.zebra.sdk.comm.internal;

/**
 * The connection text is not of the kind this connection class understands.
 */
public class NotMyConnectionDataException extends Exception {

    public NotMyConnectionDataException(String message) {
        super(message);
    }
}
