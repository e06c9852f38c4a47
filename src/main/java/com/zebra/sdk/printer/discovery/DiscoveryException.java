package com.zebra.sdk.printer.discovery;

/**
 * A printer discovery could not run.
 */
public class DiscoveryException extends Exception {

    public DiscoveryException(String message) {
        super(message);
    }
}
