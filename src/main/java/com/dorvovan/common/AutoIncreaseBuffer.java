package com.dorvovan.common;

import java.util.Arrays;

/**
 * A byte buffer that grows as bytes are written; used to collect key presses and to build TLV
 * lists.
 */
public class AutoIncreaseBuffer {

    private byte[] mData;
    private int mSize;

    public AutoIncreaseBuffer() {
        this(32);
    }

    public AutoIncreaseBuffer(int capacity) {
        mData = new byte[Math.max(capacity, 1)];
    }

    public synchronized void write(byte b) {
        ensure(mSize + 1);
        mData[mSize++] = b;
    }

    public synchronized void write(byte[] data) {
        ensure(mSize + data.length);
        System.arraycopy(data, 0, mData, mSize, data.length);
        mSize += data.length;
    }

    /**
     * Drops the last byte written, if any.
     */
    public synchronized void backspace() {
        if (mSize > 0) {
            mSize--;
        }
    }

    public synchronized void reset() {
        mSize = 0;
    }

    public synchronized byte[] toByteArray() {
        return Arrays.copyOf(mData, mSize);
    }

    private void ensure(int need) {
        if (need > mData.length) {
            mData = Arrays.copyOf(mData, Math.max(need, mData.length * 2));
        }
    }
}
