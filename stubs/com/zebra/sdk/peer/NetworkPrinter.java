/*
 * Stand-in for a network label printer on this machine; the printer is not here. It listens for
 * discovery requests on UDP at 127.0.0.1 (an ephemeral port, see getPort) and answers a
 * "DISCOVER <device type>" for its own type with "FOUND <device type>" and its settings, one
 * KEY=VALUE line each. Requests for another type, and anything else, get no answer.
 */
package com.zebra.sdk.peer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class NetworkPrinter extends Thread {

    private final DatagramSocket socket;
    private final String deviceType;
    private final Map<String, String> settings = new LinkedHashMap<String, String>();

    public NetworkPrinter(String deviceType) throws IOException {
        super("NetworkPrinter");
        this.deviceType = deviceType;
        this.socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        setDaemon(true);
    }

    public NetworkPrinter set(String key, String value) {
        settings.put(key, value);
        return this;
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void shutdown() {
        socket.close();
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1500];
        try {
            while (true) {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                socket.receive(request);
                String text = new String(request.getData(), 0, request.getLength(), StandardCharsets.US_ASCII).trim();
                if (!text.equals("DISCOVER " + deviceType)) {
                    continue;
                }
                StringBuilder answer = new StringBuilder("FOUND ").append(deviceType).append('\n');
                for (Map.Entry<String, String> s : settings.entrySet()) {
                    answer.append(s.getKey()).append('=').append(s.getValue()).append('\n');
                }
                byte[] reply = answer.toString().getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
            }
        } catch (SocketException e) {
            // shut down
        } catch (IOException e) {
            // socket failed
        }
    }
}
