package com.zebra.sdk.printer.discovery;

/**
 * Told of each printer a discovery finds, then that it finished or failed.
 */
public interface DiscoveryHandler {

    void foundPrinter(DiscoveredPrinter printer);

    void discoveryFinished();

    void discoveryError(String message);
}
