package com.zebra.sdk.printer.discovery.internal;

import com.zebra.sdk.printer.discovery.DiscoveryException;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Discovers printers on the local network by a broadcast to every host.
 */
public class FindPrinters extends BroadcastA {

    public FindPrinters() throws DiscoveryException {
        super(6000);
        try {
            this.broadcastIpAddresses = new InetAddress[]{InetAddress.getByName("255.255.255.255")};
        } catch (IOException e) {
            throw new DiscoveryException(e.getMessage());
        }
    }

    @Override
    protected void setSocketOptions(ZebraDiscoSocket socket) throws DiscoveryException {
        try {
            socket.setBroadcast(true);
        } catch (IOException e) {
            throw new DiscoveryException(e.getMessage());
        }
    }
}
