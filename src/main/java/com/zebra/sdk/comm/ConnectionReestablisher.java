package com.zebra.sdk.comm;

import com.zebra.sdk.printer.PrinterReconnectionHandler;
import com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException;
import com.zebra.sdk.printer.discovery.DiscoveryException;

import java.util.concurrent.TimeoutException;

/**
 * Waits for a printer to come back (after a reboot) on a new connection of the same kind, and
 * tells the handler when it has.
 */
public interface ConnectionReestablisher {

    void reestablishConnection(PrinterReconnectionHandler handler)
            throws DiscoveryException, ConnectionException, TimeoutException, ZebraPrinterLanguageUnknownException;
}
