/*
 * Stand-in for the driver struct of an AT88SC password check or change (Ddi stand-in).
 */
package com.xinguodu.ddiinterface.struct;

public class StrAT88CXXVerify {
    private int type;
    private int mode;
    // password or zone index
    private byte index;
    // password
    private byte[] key;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public byte getIndex() {
        return index;
    }

    public void setIndex(byte index) {
        this.index = index;
    }

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }
}
