/*
 * Stand-in for the terminal service's socket link to the printer dock: it opens a TCP connection
 * to the dock address stored in the service settings.
 */
package com.bellevan.apiservice.service;

import com.bellevan.apiservice.util.SpUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketClient {
    private static final SocketClient INSTANCE = new SocketClient();
    private Socket socket;

    public static SocketClient getInstance() {
        return INSTANCE;
    }

    /**
     * 0 when the dock answered, -1 when it could not be reached within 3 s.
     */
    public synchronized int socketOpen() {
        socketClose();
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(SpUtil.getDockIp(), SpUtil.getDockPort()), 3000);
            socket = s;
            return 0;
        } catch (IOException | IllegalArgumentException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            return -1;
        }
    }

    public synchronized void socketClose() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }
}
