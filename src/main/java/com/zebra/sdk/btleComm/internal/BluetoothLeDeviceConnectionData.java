/*
 * Holds per-device Bluetooth LE state for one GATT connection: the BluetoothGatt handle, a pairing
 * flag, the MTU, two flags for MTU negotiation and first write, and two maps keyed by
 * characteristic UUID for write completion and buffered read bytes. A new instance starts waiting
 * for an MTU change and expecting a first write, with an MTU of 20 and empty maps. Only the two
 * flags are read and written under the instance's own lock. The other fields and both maps are
 * accessed with no locking.
 */
package com.zebra.sdk.btleComm.internal;

import android.bluetooth.BluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Class representing BluetoothLeDeviceConnectionData
 */
public class BluetoothLeDeviceConnectionData
{
    private BluetoothGatt gatt;
    /**
     * Starts as an empty HashMap; the setter replaces the whole map instead of merging into it.
     */
    private Map<UUID, Boolean> channelWriteFinishedMap;
    /**
     * Per-characteristic buffer for received bytes, starting as an empty HashMap.
     */
    private Map<UUID, ByteArrayOutputStream> channelReadOutputStreamMap;
    private boolean paired;
    private boolean waitingForMtuChanged;
    private boolean firstWriteForThisChannel;
    /**
     * Stays at the constructor default of 20 until setMtu is called.
     */
    private int mtu;

    public void setPaired(boolean paired)
    {
        this.paired = paired;
    }

    public void setMtu(int mtu)
    {
        this.mtu = mtu;
    }

    public void setIsWaitingForMtuToChange(boolean waitingForMtuChanged)
    {
        // Uses the same monitor as isWaitingForMtuToChange, so a value set on one thread is
        // visible to a reader on another.
        synchronized (this) {
            this.waitingForMtuChanged = waitingForMtuChanged;
        }
    }

    public void setGatt(BluetoothGatt gatt)
    {
        this.gatt = gatt;
    }

    public void setFirstWriteForThisChannel(boolean firstWriteForThisChannel)
    {
        // Shares the lock on this with isFirstWriteForThisChannel and the MTU flag methods.
        synchronized (this) {
            this.firstWriteForThisChannel = firstWriteForThisChannel;
        }
    }

    public void setChannelWriteFinishedMap(Map<UUID, Boolean> channelWriteFinishedMap)
    {
        this.channelWriteFinishedMap = channelWriteFinishedMap;
    }

    public void setChannelReadOutputStreamMap(Map<UUID, ByteArrayOutputStream> channelReadOutputStreamMap)
    {
        this.channelReadOutputStreamMap = channelReadOutputStreamMap;
    }

    /**
     * @return waitingForMtuChanged
     */
    public boolean isWaitingForMtuToChange()
    {
        synchronized (this) {
            return waitingForMtuChanged;
        }
    }

    /**
     * @return paired
     */
    public boolean isPaired()
    {
        return paired;
    }

    /**
     * @return firstWriteForThisChannel
     */
    public boolean isFirstWriteForThisChannel()
    {
        synchronized (this) {
            return firstWriteForThisChannel;
        }
    }

    /**
     * @return mtu
     */
   public int getMtu()
    {
        return mtu;
    }

    /**
     * @return gatt
     */
    public BluetoothGatt getGatt()
    {
        return gatt;
    }

    /**
     * @return channelWriteFinishedMap
     */
    public Map<UUID, Boolean> getChannelWriteFinishedMap()
    {
        return channelWriteFinishedMap;
    }

    /**
     * @return channelReadOutputStreamMap
     */
    public Map<UUID, ByteArrayOutputStream> getChannelReadOutputStreamMap()
    {
        return channelReadOutputStreamMap;
    }

    public BluetoothLeDeviceConnectionData(BluetoothGatt gatt, boolean isPaired)
    {
        this.gatt = gatt;
        this.channelWriteFinishedMap = new HashMap<>();
        this.channelReadOutputStreamMap = new HashMap<>();
        this.paired = isPaired;
        // Starts true, so the MTU counts as unconfirmed until a caller clears this flag.
        this.waitingForMtuChanged = true;
        this.firstWriteForThisChannel = true;
        this.mtu = 20;
    }

    public BluetoothLeDeviceConnectionData() {
        // Delegates with a null gatt and unpaired state, so getGatt returns null until setGatt is
        // called.
        this(null, false);
    }
}
