package com.zebra.sdk.printer;

/**
 * The printer did not say which command language it prints.
 */
public class ZebraPrinterLanguageUnknownException extends Exception {

    public ZebraPrinterLanguageUnknownException(String message) {
        super(message);
    }
}
