package com.zebra.sdk.btleComm;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.zebra.sdk.btleComm.internal.BluetoothLeConnectionReestablisher;
import com.zebra.sdk.btleComm.internal.BluetoothLeHelper;
import com.zebra.sdk.btleComm.internal.BluetoothLeZebraConnectorImpl;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.comm.ConnectionReestablisher;
import com.zebra.sdk.comm.ConnectionStatusA;

/**
 * A Bluetooth Low Energy connection to a printer's printing (raw data) channel.
 */
public class BluetoothLeConnection extends ConnectionStatusA {

    private final String macAddress;
    private final Context context;
    private String friendlyName = "";

    public BluetoothLeConnection(String macAddress, Context context) {
        this(macAddress, 5000, 500, context);
    }

    public BluetoothLeConnection(String macAddress, int maxTimeoutForRead, int timeToWaitForMoreData, Context context) {
        this.macAddress = BluetoothLeHelper.formatMacAddress(macAddress);
        this.context = context;
        this.zebraConnector = new BluetoothLeZebraConnectorImpl(this.macAddress, context);
        this.maxTimeoutForRead = maxTimeoutForRead;
        this.timeToWaitForMoreData = timeToWaitForMoreData;
    }

    /** Discovery is cancelled first; the friendly name is read once the link is open. */
    @Override
    public void open() throws ConnectionException {
        BluetoothLeHelper.cancelBluetoothDiscovery();
        super.open();
        try {
            friendlyName = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress).getName();
        } catch (IllegalArgumentException e) {
            throw new ConnectionException("Error reading from connection: " + e.getMessage());
        }
    }

    @Override
    public void close() throws ConnectionException {
        friendlyName = "";
        super.close();
    }

    public String getMACAddress() {
        return macAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public String getSimpleConnectionName() {
        return getMACAddress() + ":" + getFriendlyName();
    }

    @Override
    public String toString() {
        return "BluetoothLe:" + getSimpleConnectionName();
    }

    @Override
    public ConnectionReestablisher getConnectionReestablisher(long breakID) {
        return new BluetoothLeConnectionReestablisher(this, breakID);
    }
}
