package com.zebra.sdk.printer.discovery.internal;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

/**
 * The UDP socket a discovery sends its request on and hears the printers' answers on.
 * Two settings (system properties) redirect it: {@value #ADDRESS_SETTING} names the one host every
 * request goes to in place of the broadcast, multicast or subnet address (no group is joined
 * then), and {@value #PORT_SETTING} the port printers listen on (default {@value #DEFAULT_PORT}).
 */
public class ZebraDiscoSocket {

    public static final String ADDRESS_SETTING = "zebra.discovery.address";
    public static final String PORT_SETTING = "zebra.discovery.port";
    public static final int DEFAULT_PORT = 4201;
    private static final int MAX_PACKET = 1500;

    private final MulticastSocket socket;

    public ZebraDiscoSocket() throws IOException {
        socket = new MulticastSocket();
    }

    public void joinGroup(String group) throws IOException {
        InetAddress address = target(InetAddress.getByName(group));
        if (address.isMulticastAddress()) {
            socket.joinGroup(address);
        }
    }

    public void setTimeToLive(int ttl) throws IOException {
        socket.setTimeToLive(ttl);
    }

    public void setBroadcast(boolean on) throws IOException {
        socket.setBroadcast(on);
    }

    public void send(byte[] packet, InetAddress to) throws IOException {
        socket.send(new DatagramPacket(packet, packet.length, target(to), port()));
    }

    /** The next packet that arrives within timeoutMs, or null when none does. */
    public DatagramPacket receive(int timeoutMs) throws IOException {
        DatagramPacket packet = new DatagramPacket(new byte[MAX_PACKET], MAX_PACKET);
        socket.setSoTimeout(Math.max(timeoutMs, 1));
        try {
            socket.receive(packet);
            return packet;
        } catch (SocketTimeoutException e) {
            return null;
        }
    }

    public void close() {
        socket.close();
    }

    private static InetAddress target(InetAddress address) throws IOException {
        String setting = System.getProperty(ADDRESS_SETTING);
        return setting == null ? address : InetAddress.getByName(setting);
    }

    private static int port() {
        return Integer.getInteger(PORT_SETTING, DEFAULT_PORT);
    }
}
