/*
 * Each static method builds one BroadcastA subclass (subnet search, name search or general
 * search), configures its discovery packet for the given device type, and then runs the broadcast
 * with the caller's handler. Configuration always comes before the broadcast.
 */
package com.zebra.sdk.printer.discovery.internal;

import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;

import java.util.List;

public class NetworkDiscovererWithCard {
	public static void subnetSearch(DiscoveryHandler discoHandler, String subnet, DeviceType deviceType) throws DiscoveryException {
		BroadcastA broadcast;
		
		broadcast = new SubnetSearch(subnet);
		
		broadcast.configureDiscoPacket(deviceType);
		broadcast.doBroadcast(discoHandler);
	}
	
	public static void findPrinters(DiscoveryHandler discoHandler, List<String> printerNames, DeviceType deviceType) throws DiscoveryException {
		BroadcastA broadcast;
		
		// Unlike the other two searches, this one also receives the handler in its constructor.
		broadcast = new PrinterNameSearch(discoHandler, printerNames);
		
		broadcast.configureDiscoPacket(deviceType);
		broadcast.doBroadcast(discoHandler);
	}
	
	public static void findPrinters(DiscoveryHandler discoHandler, DeviceType deviceType) throws DiscoveryException {
		BroadcastA broadcast;
		
		broadcast = new FindPrinters();
		
		broadcast.configureDiscoPacket(deviceType);
		broadcast.doBroadcast(discoHandler);
	}
}
