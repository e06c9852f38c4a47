/*
 * Stand-in for the driver struct of an encryption with one half of a stored key (Ddi stand-in).
 */
package com.xinguodu.ddiinterface.struct;

public class StrHkey {
    // 0 master, 1 work key
    private int area;
    private int index;
    // 0 left key half, 1 right
    private int half;
    private int len;
    private byte[] indata;
    private byte[] outdata;

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getHalf() {
        return half;
    }

    public void setHalf(int half) {
        this.half = half;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public byte[] getIndata() {
        return indata;
    }

    public void setIndata(byte[] indata) {
        this.indata = indata;
    }

    public byte[] getOutdata() {
        return outdata;
    }

    public void setOutdata(byte[] outdata) {
        this.outdata = outdata;
    }
}
