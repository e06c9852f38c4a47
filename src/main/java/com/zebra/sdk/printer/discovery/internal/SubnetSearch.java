package com.zebra.sdk.printer.discovery.internal;

import com.zebra.sdk.printer.discovery.DiscoveryException;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Discovers printers on one subnet or at one address: "192.168.1.*" broadcasts to 192.168.1.255,
 * any other text is taken as one host.
 */
public class SubnetSearch extends BroadcastA {

    public SubnetSearch(String subnet) throws DiscoveryException {
        super(6000);
        String target = subnet.trim();
        if (target.endsWith(".*")) {
            target = target.substring(0, target.length() - 1) + "255";
        }
        try {
            this.broadcastIpAddresses = new InetAddress[]{InetAddress.getByName(target)};
        } catch (IOException e) {
            throw new DiscoveryException(subnet + " is not a subnet or address: " + e.getMessage());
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
