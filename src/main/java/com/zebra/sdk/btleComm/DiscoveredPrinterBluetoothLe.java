package com.zebra.sdk.btleComm;

import android.content.Context;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;

/**
 * A Bluetooth Low Energy discovered printer.
 */
public class DiscoveredPrinterBluetoothLe extends DiscoveredPrinter {

    private static final long serialVersionUID = 5508338175147482836L;

    /**
     * The friendly name that can be set on the printer.
     */
    public final String friendlyName;

    /**
     * The application context. Set to null if you're not using the functions that require Context
     */
    public final Context context;

    /**
     * Returns a new data (non-status) connection on each call, using the stored context, which may
     * be null.
     */
    @Override
    public Connection getConnection() {
        // create a connection with the context, if it's set
        return new BluetoothLeConnection(address, context);
    }

    /**
     * Creates a {@link DiscoveredPrinterBluetoothLe} representing a Bluetooth printer.
     *
     * @param address The mac address of this printer.
     * @param friendlyName The user set name of this printer.
     * @param context The application context.
     */
    public DiscoveredPrinterBluetoothLe(String address, String friendlyName, Context context) {
        super(address);
        this.friendlyName = friendlyName;
        this.context = context;
        // friendlyName comes straight from the caller and may be null when the device reported no
        // name.
        discoSettings.put("MAC_ADDRESS", address);
        discoSettings.put("FRIENDLY_NAME", friendlyName);
    }
}
