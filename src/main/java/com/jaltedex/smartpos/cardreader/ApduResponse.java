/*
 * Holds an APDU reply: the inherited output length and data plus the two status bytes sw1 and sw2,
 * each with a plain getter and setter.
 */
package com.jaltedex.smartpos.cardreader;

/**
 * apdu 响应数据
 */
public class ApduResponse extends ResponseData {
    public byte sw1;//	状态字1
    public byte sw2;//	状态字2

    public void setSw2(byte aSw2) {
        this.sw2 = aSw2;
    }

    public void setSw1(byte aSw1) {
        this.sw1 = aSw1;
    }

    public byte getSw2() {
        return sw2;
    }

    public byte getSw1() {
        return sw1;
    }
}
