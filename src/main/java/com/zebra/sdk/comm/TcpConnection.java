package com.zebra.sdk.comm;

import com.zebra.sdk.comm.internal.ConnectionReestablisherBase;
import com.zebra.sdk.comm.internal.ZebraConnector;
import com.zebra.sdk.comm.internal.ZebraSocket;
import com.zebra.sdk.printer.PrinterReconnectionHandler;
import com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.TimeoutException;

/**
 * A TCP connection to a network printer's raw port.
 */
public class TcpConnection extends ConnectionStatusA {

    /** The raw printing port of a network printer. */
    public static final int DEFAULT_PORT = 9100;
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final String address;
    private final int port;

    public TcpConnection(final String address, final int port) {
        this.address = address;
        this.port = port;
        this.maxTimeoutForRead = 5000;
        this.timeToWaitForMoreData = 500;
        this.zebraConnector = new ZebraConnector() {
            @Override
            public ZebraSocket open() throws ConnectionException {
                final Socket socket = new Socket();
                try {
                    socket.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT_MS);
                } catch (IOException e) {
                    throw new ConnectionException("Could not connect to " + address + ":" + port + ": " + e.getMessage());
                }
                return new ZebraSocket() {
                    @Override
                    public InputStream getInputStream() throws IOException {
                        return socket.getInputStream();
                    }

                    @Override
                    public OutputStream getOutputStream() throws IOException {
                        return socket.getOutputStream();
                    }

                    @Override
                    public void close() throws IOException {
                        socket.close();
                    }
                };
            }
        };
    }

    @Override
    public String getSimpleConnectionName() {
        return address + ":" + port;
    }

    @Override
    public String toString() {
        return "TCP:" + getSimpleConnectionName();
    }

    @Override
    public ConnectionReestablisher getConnectionReestablisher(long breakID) {
        return new Reestablisher(this, breakID);
    }

    private static final class Reestablisher extends ConnectionReestablisherBase implements ConnectionReestablisher {

        Reestablisher(TcpConnection connection, long timeNeededToComeOnlineMilliseconds) {
            super(connection, timeNeededToComeOnlineMilliseconds);
        }

        @Override
        public void reestablishConnection(PrinterReconnectionHandler handler)
                throws ConnectionException, TimeoutException, ZebraPrinterLanguageUnknownException {
            TcpConnection old = (TcpConnection) zebraPrinterConnection;
            TcpConnection connection = new TcpConnection(old.address, old.port);
            announcePrinterOnline(connection, handler);
        }
    }
}
