package com.zebra.sdk.comm.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.PrinterReconnectionHandler;
import com.zebra.sdk.printer.SGD;
import com.zebra.sdk.printer.ZebraPrinterFactory;
import com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException;
import com.zebra.sdk.util.internal.Sleeper;

import java.util.concurrent.TimeoutException;

/**
 * Waits for a printer to come back on a new connection.
 */
public abstract class ConnectionReestablisherBase {

    private static final int RETRY_INTERVAL_MS = 500;

    protected Connection zebraPrinterConnection;
    protected long timeNeededToComeOnlineMilliseconds;

    protected ConnectionReestablisherBase(Connection connection, long timeNeededToComeOnlineMilliseconds) {
        this.zebraPrinterConnection = connection;
        this.timeNeededToComeOnlineMilliseconds = timeNeededToComeOnlineMilliseconds;
    }

    /**
     * Opens the connection and asks the printer for its firmware version until it answers, and
     * returns the version with the connection left open. Throws TimeoutException when the printer
     * has not answered within timeNeededToComeOnlineMilliseconds.
     */
    protected String waitForPrinterToComeOnlineViaSgdAndGetFwVer(Connection connection) throws TimeoutException {
        long giveUp = System.currentTimeMillis() + timeNeededToComeOnlineMilliseconds;
        while (true) {
            try {
                connection.open();
                String firmwareVersion = SGD.get("appl.name", connection);
                if (!firmwareVersion.isEmpty()) {
                    return firmwareVersion;
                }
            } catch (ConnectionException e) {
                // not back yet
            }
            try {
                connection.close();
            } catch (ConnectionException e) {
                // already down
            }
            if (System.currentTimeMillis() >= giveUp) {
                throw new TimeoutException("The printer did not come back within " + timeNeededToComeOnlineMilliseconds + " ms");
            }
            Sleeper.sleep(RETRY_INTERVAL_MS);
        }
    }

    /**
     * Waits for the printer on the new connection, then tells the handler, giving it a printer
     * built on that connection. The connection is closed when either step fails.
     */
    protected void announcePrinterOnline(Connection connection, PrinterReconnectionHandler handler)
            throws ConnectionException, TimeoutException, ZebraPrinterLanguageUnknownException {
        boolean online = false;
        try {
            String firmwareVersion = waitForPrinterToComeOnlineViaSgdAndGetFwVer(connection);
            handler.printerOnline(ZebraPrinterFactory.createLinkOsPrinter(ZebraPrinterFactory.getInstance(connection)), firmwareVersion);
            online = true;
        } finally {
            if (!online) {
                try {
                    connection.close();
                } catch (ConnectionException ignored) {
                }
            }
        }
    }
}
