package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;

/**
 * A printer on an open connection, and the command language it prints.
 */
public class ZebraPrinter {

    private final Connection connection;
    private final String printerControlLanguage;

    ZebraPrinter(Connection connection, String printerControlLanguage) {
        this.connection = connection;
        this.printerControlLanguage = printerControlLanguage;
    }

    public Connection getConnection() {
        return connection;
    }

    /** "ZPL" or "CPCL". */
    public String getPrinterControlLanguage() {
        return printerControlLanguage;
    }
}
