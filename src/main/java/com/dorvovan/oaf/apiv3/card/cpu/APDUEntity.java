package com.dorvovan.oaf.apiv3.card.cpu;

public class APDUEntity {
    private byte cla;
    private byte[] dataIn;
    private byte[] dataOut;
    private int dataOutLen;
    private byte ins;
    private int lc;
    private Object le;
    private byte p1;
    private byte p2;
    private byte swa;
    private byte swb;

    public byte getCla() {
        return cla;
    }

    public byte[] getDataIn() {
        return dataIn;
    }

    public byte getIns() {
        return ins;
    }

    public int getLc() {
        return lc;
    }

    public Object getLe() {
        return le;
    }

    public byte getP1() {
        return p1;
    }

    public byte getP2() {
        return p2;
    }

    public void setDataOut(byte[] dataOut) {
        this.dataOut = dataOut;
    }

    public void setDataOutLen(int dataOutLen) {
        this.dataOutLen = dataOutLen;
    }

    public void setSwa(byte swa) {
        this.swa = swa;
    }

    public void setSwb(byte swb) {
        this.swb = swb;
    }
}
