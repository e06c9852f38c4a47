package com.zebra.sdk.printer;

/**
 * Told when a printer is back after a reboot.
 */
public interface PrinterReconnectionHandler {

    /**
     * @param printer the printer on its new connection, null when it is not a Link-OS printer
     * @param firmwareVersion the firmware the printer now runs
     */
    void printerOnline(ZebraPrinter printer, String firmwareVersion);
}
