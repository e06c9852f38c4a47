/*
 * Stand-in for the driver struct of an AT88SC error counter read (Ddi stand-in).
 */
package com.xinguodu.ddiinterface.struct;

public class StrAT88CXXReadEc {
    private int type;
    private int mode;
    // password or zone index
    private byte index;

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
}
