package com.zebra.sdk.btleComm;

import android.content.Context;

import com.zebra.sdk.btleComm.internal.BluetoothLeHelper;
import com.zebra.sdk.comm.MultichannelConnection;
import com.zebra.sdk.comm.internal.ConnectionInfo;
import com.zebra.sdk.comm.internal.NotMyConnectionDataException;
import com.zebra.sdk.util.internal.RegexUtil;

import java.util.List;

/**
 * A MultichannelBluetoothLeConnection is a bi-directional connection to a Zebra printer
 * that supports multiple channels: a raw channel and a separate status channel.
 */
public class MultichannelBluetoothLeConnection extends MultichannelConnection {

    /**
     * Relies on raw being the BluetoothLeConnection created in init. Gives
     * "BluetoothLe_MULTI:<mac>:<name>".
     */
    @Override
    public String toString() {
        return "BluetoothLe_MULTI:" + ((BluetoothLeConnection) raw).getMACAddress() + ":" +
                ((BluetoothLeConnection) raw).getFriendlyName();
    }

    /**
     * Returns a simple, user-friendly connection name for this connection,
     * taken from the raw connection: the device's MAC address and friendly name.
     *
     * @return The Connection User Name of this connection.
     */
    @Override
    public String getSimpleConnectionName() {
        return ((BluetoothLeConnection) raw).getSimpleConnectionName();
    }

    /**
     * Optional prefix accepted on connection strings. A string prefixed "BTLE_STATUS:" matches
     * none of the patterns here.
     */
    protected String getConnectionBuilderPrefix() {
        return "BTLE_MULTI";
    }

    /**
     * Initializes the raw and settings connections of the {@link MultichannelBluetoothLeConnection}.
     *
     * @param macAddress
     * @param rawMaxTimeoutForRead
     * @param rawTimeToWaitForMoreData
     * @param statusMaxTimeoutForRead
     * @param statusTimeToWaitForMoreData
     * @param context
     */
    private void init(String macAddress, int rawMaxTimeoutForRead, int rawTimeToWaitForMoreData, int statusMaxTimeoutForRead, int statusTimeToWaitForMoreData, Context context) {
        // Both channels target the same address. The status channel formats the address itself.
        raw      = new BluetoothLeConnection(macAddress, rawMaxTimeoutForRead, rawTimeToWaitForMoreData, context);
        settings = new BluetoothLeStatusConnection(macAddress, statusMaxTimeoutForRead, statusTimeToWaitForMoreData, context);
    }

    /**
     * Creates a new Multichannel Bluetooth Low Energy Connection with the specified itemized macAddress.
     *
     * Uses default values for {@code maxTimeoutForRead} and {@code timeToWaitForMoreData} (5000ms and
     * 500ms respectively)
     * for both the {@link BluetoothLeConnection} and the {@link BluetoothLeStatusConnection}.
     *
     * @param macAddress  The mac address in the format xx:xx:xx:xx:xx:xx.
     * @param context The application context.
     */
    public MultichannelBluetoothLeConnection(String macAddress, Context context) {
        // 5000 ms and 500 ms match the status connection defaults and apply to both channels.
        this(macAddress, 5000, 500, context);
    }

    /**
     * Creates a new Multichannel Bluetooth Low Energy Connection with the specified itemized macAddress.
     *
     * @param macAddress  The mac address in the format xx:xx:xx:xx:xx:xx.
     * @param maxTimeoutForRead The maximum amount of time in milliseconds the raw connection may wait
     *        for a read operation to complete.
     * @param timeToWaitForMoreData The maximum amount of time in milliseconds the raw connection may wait
     *        for more data to be sent before returning.
     * @param context The application context.
     */
    public MultichannelBluetoothLeConnection(String macAddress, int maxTimeoutForRead, int timeToWaitForMoreData,Context context) {
        // Both the raw and settings connections will use the same timeouts
        this(macAddress, maxTimeoutForRead, timeToWaitForMoreData, maxTimeoutForRead, timeToWaitForMoreData,context);
    }

    /**
     * Creates a new Multichannel Bluetooth Low Energy Connection with the specified itemized macAddress.
     *
     * @param macAddress  The mac address in the format xx:xx:xx:xx:xx:xx.
     * @param rawMaxTimeoutForRead The maximum amount of time in milliseconds the raw connection may wait
     *        for a read operation to complete.
     * @param rawTimeToWaitForMoreData The maximum amount of time in milliseconds the raw connection may wait
     *        for more data to be sent before returning.
     * @param statusMaxTimeoutForRead The maximum amount of time in milliseconds the settings connection may wait
     *        for a read operation to complete.
     * @param statusTimeToWaitForMoreData The maximum amount of time in milliseconds the settings connection may wait
     *        for more data to be sent before returning.
     * @param context The application context.
     */
    public MultichannelBluetoothLeConnection(String macAddress, int rawMaxTimeoutForRead, int rawTimeToWaitForMoreData,
                                               int statusMaxTimeoutForRead, int statusTimeToWaitForMoreData,Context context) {
        init(macAddress, rawMaxTimeoutForRead, rawTimeToWaitForMoreData, statusMaxTimeoutForRead, statusTimeToWaitForMoreData, context);
    }

    /**
     * Same three formats as BluetoothLeStatusConnection but with the "BTLE_MULTI:" prefix. The
     * address is the second group of each pattern.
     */
    protected MultichannelBluetoothLeConnection(ConnectionInfo connectionInfo, Context context) throws NotMyConnectionDataException {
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

        // Both the raw and settings connections will use the same timeouts
        init(BluetoothLeHelper.formatMacAddress(results.get(2)),
                5000, 500,
                5000, 500, context);
    }

    /**
     * Leaves the context null for both channels.
     */
    protected MultichannelBluetoothLeConnection(ConnectionInfo connectionInfo) throws NotMyConnectionDataException {
        this(connectionInfo,null);
    }
}
