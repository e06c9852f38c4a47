package com.zebra.sdk.printer.discovery.internal;

import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A network discovery: sends one request ("DISCOVER <device type>") to each target address over
 * UDP, then for the timeout reports each device that answers ("FOUND <device type>" and one
 * KEY=VALUE line a setting) once, by the address it answered from.
 */
public abstract class BroadcastA {

    private static final String REQUEST = "DISCOVER ";
    private static final String ANSWER = "FOUND ";

    protected InetAddress[] broadcastIpAddresses = new InetAddress[0];
    protected final int timeout;
    private DeviceType deviceType = DeviceType.PRINTER;

    protected BroadcastA(int timeout) {
        this.timeout = timeout;
    }

    protected abstract void setSocketOptions(ZebraDiscoSocket socket) throws DiscoveryException;

    public void configureDiscoPacket(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void doBroadcast(DiscoveryHandler handler) throws DiscoveryException {
        ZebraDiscoSocket socket = null;
        try {
            socket = new ZebraDiscoSocket();
            setSocketOptions(socket);
            byte[] request = (REQUEST + deviceType.name() + "\n").getBytes(StandardCharsets.US_ASCII);
            for (InetAddress address : broadcastIpAddresses) {
                socket.send(request, address);
            }
            Set<String> reported = new HashSet<String>();
            long end = System.currentTimeMillis() + timeout;
            for (long left = timeout; left > 0; left = end - System.currentTimeMillis()) {
                DatagramPacket answer = socket.receive((int) left);
                if (answer == null) {
                    break;
                }
                Map<String, String> settings = parseAnswer(answer);
                String from = answer.getAddress().getHostAddress();
                if (settings != null && reported.add(from)) {
                    handler.foundPrinter(new DiscoveredPrinter(from, settings));
                }
            }
        } catch (IOException e) {
            throw new DiscoveryException(e.getMessage());
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        handler.discoveryFinished();
    }

    /** The settings of an answer from a device of the asked type, null for anything else. */
    private Map<String, String> parseAnswer(DatagramPacket packet) {
        String[] lines = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8).split("\n");
        if (!lines[0].trim().equals(ANSWER + deviceType.name())) {
            return null;
        }
        Map<String, String> settings = new HashMap<String, String>();
        for (int i = 1; i < lines.length; i++) {
            int eq = lines[i].indexOf('=');
            if (eq > 0) {
                settings.put(lines[i].substring(0, eq).trim(), lines[i].substring(eq + 1).trim());
            }
        }
        return settings;
    }
}
