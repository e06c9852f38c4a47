package com.zebra.sdk.printer.discovery.internal;

import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Discovers printers by their host names: the request goes to each address a name resolves to. A
 * name that does not resolve is reported to the handler as an error and skipped.
 */
public class PrinterNameSearch extends BroadcastA {

    public PrinterNameSearch(DiscoveryHandler handler, List<String> printerNames) throws DiscoveryException {
        super(6000);
        List<InetAddress> addresses = new ArrayList<InetAddress>();
        for (String name : printerNames) {
            try {
                Collections.addAll(addresses, InetAddress.getAllByName(name));
            } catch (IOException e) {
                handler.discoveryError("Unknown printer name " + name);
            }
        }
        this.broadcastIpAddresses = addresses.toArray(new InetAddress[0]);
    }

    @Override
    protected void setSocketOptions(ZebraDiscoSocket socket) {
    }
}
