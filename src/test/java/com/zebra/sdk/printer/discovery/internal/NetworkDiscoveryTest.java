package com.zebra.sdk.printer.discovery.internal;

import static org.junit.Assert.assertEquals;

import com.zebra.sdk.peer.NetworkPrinter;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NetworkDiscoveryTest {

    private final List<String> seen = new ArrayList<String>();
    private final DiscoveryHandler handler = new DiscoveryHandler() {
        @Override
        public void foundPrinter(DiscoveredPrinter printer) {
            seen.add(printer.address + " " + printer.getDiscoveryDataMap().get("PRODUCT_NAME"));
        }

        @Override
        public void discoveryFinished() {
            seen.add("finished");
        }

        @Override
        public void discoveryError(String message) {
            seen.add("error " + message);
        }
    };
    private NetworkPrinter printer;

    @Before
    public void setUp() throws Exception {
        printer = new NetworkPrinter("PRINTER").set("PRODUCT_NAME", "ZT410");
        printer.start();
        System.setProperty(ZebraDiscoSocket.ADDRESS_SETTING, "127.0.0.1");
        System.setProperty(ZebraDiscoSocket.PORT_SETTING, String.valueOf(printer.getPort()));
    }

    @After
    public void tearDown() {
        System.clearProperty(ZebraDiscoSocket.ADDRESS_SETTING);
        System.clearProperty(ZebraDiscoSocket.PORT_SETTING);
        printer.shutdown();
    }

    @Test
    public void multicastFindsThePrinterOnce() throws Exception {
        MulticastBroadcastIpv6 multicast = new MulticastBroadcastIpv6(1, 800);
        multicast.configureDiscoPacket(DeviceType.PRINTER);
        multicast.doBroadcast(handler);
        assertEquals(List.of("127.0.0.1 ZT410", "finished"), seen);
    }

    @Test
    public void devicesOfAnotherTypeDoNotAnswer() throws Exception {
        MulticastBroadcastIpv6 multicast = new MulticastBroadcastIpv6(1, 800);
        multicast.configureDiscoPacket(DeviceType.PRINT_SERVER);
        multicast.doBroadcast(handler);
        assertEquals(List.of("finished"), seen);
    }

    @Test(expected = DiscoveryException.class)
    public void negativeHopCountIsRefused() throws Exception {
        new MulticastBroadcastIpv6(-1, 800);
    }
}
