package com.bellevan.library.smartpos.datautils;

/**
 * Holder for a byte array that a call fills in.
 */
public class BytesTypeValue {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
