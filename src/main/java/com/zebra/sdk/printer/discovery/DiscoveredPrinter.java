package com.zebra.sdk.printer.discovery;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.TcpConnection;

import java.util.HashMap;
import java.util.Map;

/**
 * A printer found by a discovery: its address and what it told about itself. A printer found on
 * the network is reached over TCP on its raw port.
 */
public class DiscoveredPrinter {

    public final String address;
    protected Map<String, String> discoSettings = new HashMap<String, String>();

    public DiscoveredPrinter(String address) {
        this.address = address;
    }

    public DiscoveredPrinter(String address, Map<String, String> discoSettings) {
        this(address);
        this.discoSettings.putAll(discoSettings);
    }

    public Connection getConnection() {
        return new TcpConnection(address, TcpConnection.DEFAULT_PORT);
    }

    public Map<String, String> getDiscoveryDataMap() {
        return new HashMap<String, String>(discoSettings);
    }

    @Override
    public String toString() {
        return address;
    }
}
