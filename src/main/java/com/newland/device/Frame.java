/*
 * Holds the raw command bytes that DeviceController.executeWithTimeout checks and writes to the
 * device.
 */
package com.newland.device;

public class Frame   {

    /**
     * Frame data
     */
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public Frame(byte[] data) {
        this.data = data;
    }
}
