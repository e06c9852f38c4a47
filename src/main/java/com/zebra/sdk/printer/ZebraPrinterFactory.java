package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.util.Locale;

/**
 * Makes a printer object for an open connection from what the printer says about itself.
 */
public class ZebraPrinterFactory {

    /**
     * Asks the printer for its languages (device.languages): a ZPL printer answers with "zpl" in
     * the list, a CPCL one with "line_print"; anything else throws
     * ZebraPrinterLanguageUnknownException.
     */
    public static ZebraPrinter getInstance(Connection connection)
            throws ConnectionException, ZebraPrinterLanguageUnknownException {
        String languages = SGD.get("device.languages", connection).toLowerCase(Locale.ROOT);
        if (languages.contains("zpl")) {
            return new ZebraPrinter(connection, "ZPL");
        }
        if (languages.contains("line_print") || languages.contains("cpcl")) {
            return new ZebraPrinter(connection, "CPCL");
        }
        throw new ZebraPrinterLanguageUnknownException("Unknown printer language: " + languages);
    }

    /** The printer itself when it reports a Link-OS version (appl.link_os_version), else null. */
    public static ZebraPrinter createLinkOsPrinter(ZebraPrinter printer) throws ConnectionException {
        return SGD.get("appl.link_os_version", printer.getConnection()).isEmpty() ? null : printer;
    }
}
