package com.zebra.sdk.btleComm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.zebra.sdk.btleComm.internal.BluetoothLeHelper;
import com.zebra.sdk.btleComm.internal.BluetoothLeStatusConnectionReestablisher;
import com.zebra.sdk.btleComm.internal.BluetoothLeStatusZebraConnectorImpl;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.comm.ConnectionReestablisher;
import com.zebra.sdk.comm.ConnectionStatusA;
import com.zebra.sdk.comm.internal.ConnectionInfo;
import com.zebra.sdk.comm.internal.NotMyConnectionDataException;
import com.zebra.sdk.comm.internal.ZebraConnector;
import com.zebra.sdk.util.internal.RegexUtil;
import com.zebra.sdk.util.internal.Sleeper;

import java.util.List;

/**
 * A Bluetooth Low Energy connection to a Zebra printer. This class is used to return the printers
 * status data separate from the printing data.
 */
public class BluetoothLeStatusConnection extends ConnectionStatusA {

    /**
     * The default maximum number of milliseconds to wait for a read operation to complete.
     */
    protected static final int DEFAULT_MAX_TIMEOUT_FOR_READ = 5 * 1000;

    /**
     * The number of milliseconds to wait after the the connection last received data for more data to be sent.
     */
    protected static final int DEFAULT_TIME_TO_WAIT_FOR_MORE_DATA = 500;

    /**
     * The MAC address of this connection (assumed to be of the form xx:xx:xx:xx:xx:xx).
     */
    protected String macAddress;

    /**
     * The friendly name of the device.
     */
    protected String friendlyName = "";

    /**
     * The application context. Set to null if context is not needed by constructor.
     */
    private Context context;

    /**
     * Gives "BluetoothLe_STATUS:<mac>:<name>". The name is empty before open and after close.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BluetoothLe_STATUS");
        sb.append(":");
        sb.append(getMACAddress());
        sb.append(":");
        sb.append(getFriendlyName());
        return sb.toString();
    }

    /**
     * Set the Application Context, if it was not set in the constructor.
     *
     * @param context The application context.
     */

    public void setContext(Context context) {
        // set the context if the object was constructed with a no context constructor
        if (zebraConnector != null) {
            ((BluetoothLeStatusZebraConnectorImpl) zebraConnector).setContext(context);
        }
        this.context = context;

    }

    /**
     * Discovery is cancelled first because it can interfere with connecting. The friendly name is
     * read only once the connection is open.
     */
    @Override
    public void open() throws ConnectionException {
        // Make sure discovery doesn't interfere with the connection
        BluetoothLeHelper.cancelBluetoothDiscovery();

        super.open();

        // retrieve the friendly name from the device only after the connection is open.
        friendlyName =  getFriendlyNameFromDevice();
    }

    /**
     * Same as toString but without the type prefix.
     */
    @Override
    public String getSimpleConnectionName() {
        StringBuilder sb = new StringBuilder();
        sb.append(getMACAddress());
        sb.append(":");
        sb.append(getFriendlyName());
        return sb.toString();
    }

    /**
     * Returns the MAC address of this connection.
     * @return The MAC address.
     */
    public String getMACAddress() {
        return macAddress;
    }

    /**
     * Retrieves the contents of the device's friendly name value and returns the value.
     * @return The friendly name of the printer.
     */
    public String getFriendlyName() {
        return friendlyName;
    }

    /**
     * Returns the context that was set for this connection or {@code null} if the context was not set.
     *
     * @return The application context for this connection.
     */
    public Context getContext() {
        return context;
    }

    @Override
    public ConnectionReestablisher getConnectionReestablisher(long breakID) throws ConnectionException {
        return new BluetoothLeStatusConnectionReestablisher(this, breakID);
    }

    /**
     * An open connection always blocks for DEFAULT_MAX_TIMEOUT_FOR_READ (5000 ms), whatever
     * maxTimeoutForRead was given. The friendly name is reset even when not connected.
     */
    @Override
    public void close() throws ConnectionException {

        // Pause before closing an open connection
        if(isConnected) {
            Sleeper.sleep(DEFAULT_MAX_TIMEOUT_FOR_READ);
        }
        friendlyName = "";
        // ensure parent is closed, since we increased/modified functionality
        super.close();
    }


     /**
      * getRemoteDevice rejects a malformed address with IllegalArgumentException, which is
      * rethrown as ConnectionException. getName may return null.
      */
     private String getFriendlyNameFromDevice() throws ConnectionException {
        try{
            BluetoothDevice zebraDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
            return zebraDevice.getName();
        }catch(IllegalArgumentException e){
            final String MESSAGE = "Error reading from connection: ";
            throw new ConnectionException(MESSAGE + e.getMessage());
        }
    }

    /**
     * Optional prefix accepted on connection strings for this connection type.
     */
    private static String getConnectionBuilderPrefix() {
        return "BTLE_STATUS";
    }

    /**
     * Creates a new Bluetooth Low Energy status connection with the specified macAddress. Note that bluetooth device
     * discovery is turned off immediately before connecting to the device.
     * Uses default values for {@code maxTimeoutForRead} and {@code timeToWaitForMoreData} ({@value #DEFAULT_MAX_TIMEOUT_FOR_READ}ms and
     * {@value #DEFAULT_TIME_TO_WAIT_FOR_MORE_DATA}ms respectively).
     * @param macAddress The mac address used to establish the connection.
     * @param context The application context.
     */
    public BluetoothLeStatusConnection(String macAddress, Context context) {
        this(macAddress, DEFAULT_MAX_TIMEOUT_FOR_READ, DEFAULT_TIME_TO_WAIT_FOR_MORE_DATA, context);
    }


    /**
     * Creates a new Bluetooth Low Energy status connection with the specified mac address and timeouts.
     * Note that bluetooth device discovery is turned off immediately before connecting to the device.
     *
     * @param address The mac address used to establish the connection.
     * @param maxTimeoutForRead The maximum amount of time in milliseconds this connection may wait
     *        for a read operation to complete.
     * @param timeToWaitForMoreData The maximum amount of time in milliseconds this connection may wait
     *        for more data to be sent before returning.
     * @param context The application's context.
     */
    public BluetoothLeStatusConnection(String address, int maxTimeoutForRead, int timeToWaitForMoreData, Context context) {
        // The same formatted address goes to both the connector and the macAddress field.
        this (new BluetoothLeStatusZebraConnectorImpl(BluetoothLeHelper.formatMacAddress(address), context), BluetoothLeHelper.formatMacAddress(address),maxTimeoutForRead, timeToWaitForMoreData, context);
    }

    /**
     * Creates a new Bluetooth Low Energy status connection with the specified connector, mac address and timeouts.
     *
     * @param connector The {@link ZebraConnector} used to establish and use the connection.
     * @param macAddress The mac address to be used for creating the connection
     * @param maxTimeoutForRead The maximum amount of time in milliseconds this connection may wait
     *        for a read operation to complete.
     * @param timeToWaitForMoreData The maximum amount of time in milliseconds this connection may wait
     *        for more data to be sent before returning.
     * @param context The application context.
     */
    protected BluetoothLeStatusConnection(ZebraConnector connector, String macAddress, int maxTimeoutForRead, int timeToWaitForMoreData, Context context) {
        this.context                = context;
        this.zebraConnector         = connector;
        this.macAddress             = macAddress;
        this.maxTimeoutForRead      = maxTimeoutForRead;
        this.timeToWaitForMoreData  = timeToWaitForMoreData;
    }

    /**
     * Tries three formats in turn: an optional "BTLE_STATUS:" prefix plus xx:xx:xx:xx:xx:xx, then
     * an "mBL=" value ending at the first '&', then any text with no colons. The address is the
     * second group of each pattern and is read from index 2.
     */
    protected BluetoothLeStatusConnection(ConnectionInfo connectionInfo, Context context) throws NotMyConnectionDataException {
        String myData = connectionInfo.getMyData();
        List<String> results = RegexUtil.getMatches("^\\s*("+getConnectionBuilderPrefix()+":)?([a-fA-F0-9]{2}:[a-fA-F0-9]{2}:[a-fA-F0-9]{2}:[a-fA-F0-9]{2}:[a-fA-F0-9]{2}:[a-fA-F0-9]{2})\\s*$"
                , myData);
        if (results.size() !=3){
            // Try the mac address in the format mBL=00:11:22:33:44:55&m....
            results = RegexUtil.getMatches("(.*)mBL=(.*?)&(.*)", myData);
            if (results.isEmpty()) {
                // one more try of just the generic text
                results = RegexUtil.getMatches("^\\s*(" + getConnectionBuilderPrefix() + ":)?([^:]+)\\s*$", myData);
                if (results.isEmpty()) {
                    throw new NotMyConnectionDataException("BTLE Connection doesn't understand " + myData);
                }
            }
        }

        String macAddress = BluetoothLeHelper.formatMacAddress(results.get(2));
        this.context = context;
        this.zebraConnector = new BluetoothLeStatusZebraConnectorImpl(macAddress, context);
        this.macAddress = macAddress;
        // Connections built from connection data always use the default timeouts.
        this.maxTimeoutForRead = DEFAULT_MAX_TIMEOUT_FOR_READ;
        this.timeToWaitForMoreData = DEFAULT_TIME_TO_WAIT_FOR_MORE_DATA;
    }

    /**
     * Leaves the context null.
     */
    protected BluetoothLeStatusConnection(ConnectionInfo connectionInfo) throws NotMyConnectionDataException {
        this(connectionInfo,null);
    }
}
