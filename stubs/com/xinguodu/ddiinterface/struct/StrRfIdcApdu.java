/*
 * Stand-in for the driver struct of an ID card APDU or its answer (Ddi stand-in).
 */
package com.xinguodu.ddiinterface.struct;

public class StrRfIdcApdu {
    private byte[] apdu;
    private int len;

    public byte[] getApdu() {
        return apdu;
    }

    public void setApdu(byte[] apdu) {
        this.apdu = apdu;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }
}
