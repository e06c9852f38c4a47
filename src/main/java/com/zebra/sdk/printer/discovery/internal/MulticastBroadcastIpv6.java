package com.zebra.sdk.printer.discovery.internal;

import com.zebra.sdk.printer.discovery.DiscoveryException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * This class discovers printers by sending out a multicast message on a certain hop ( number of switches to go across).
 * 
 **/

public class MulticastBroadcastIpv6 extends BroadcastA {

    private final String ESI_REGISTERED_MULTICAST_GROUP_ADDRESS = "ff02::1";
    private int hops = 0;

    @Override
    protected void setSocketOptions(ZebraDiscoSocket socket) throws DiscoveryException {
        try {
            /* We will send the packets to this Multicast address */
            socket.joinGroup(ESI_REGISTERED_MULTICAST_GROUP_ADDRESS);
            // hops becomes the multicast TTL, limiting how many routers the packets cross; zero
            // passes the constructor check.
            socket.setTimeToLive(hops);
        } catch (IOException e) {
            throw new DiscoveryException(e.getMessage());
        }
    }
    
    public MulticastBroadcastIpv6(int hops, int timeout) throws DiscoveryException {
        super(timeout);

        // Negative hop counts are rejected before being stored; zero is accepted.
        if (hops < 0) {
            throw new DiscoveryException(hops + " is an invalid multicast hop argument");
        }
        this.hops = hops;

        try {
            // The group is a literal IPv6 address, so this parses it into the broadcast targets
            // without a name lookup.
            this.broadcastIpAddresses = InetAddress.getAllByName(ESI_REGISTERED_MULTICAST_GROUP_ADDRESS);
        } catch (UnknownHostException e) {
            throw new DiscoveryException(e.getMessage());
        }
    }

    public MulticastBroadcastIpv6(int hops) throws DiscoveryException {
        // Uses a default timeout of 6000, passed on to the superclass.
        this(hops, 6000);
    }
}
