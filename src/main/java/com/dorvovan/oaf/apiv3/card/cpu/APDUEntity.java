package com.dorvovan.oaf.apiv3.card.cpu;

public class APDUEntity {
    private byte cla;
    private byte[] dataIn;
    private byte[] dataOut;
    private int dataOutLen;
    private byte ins;
    private int lc;
    private int le = -1;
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

    public int getLe() {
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

    public void setCla(byte cla) {
        this.cla = cla;
    }

    public void setDataIn(byte[] dataIn) {
        this.dataIn = dataIn;
    }

    public void setIns(byte ins) {
        this.ins = ins;
    }

    public void setLc(int lc) {
        this.lc = lc;
    }

    public void setLe(int le) {
        this.le = le;
    }

    public void setP1(byte p1) {
        this.p1 = p1;
    }

    public void setP2(byte p2) {
        this.p2 = p2;
    }

    public byte[] getDataOut() {
        return dataOut;
    }

    public int getDataOutLen() {
        return dataOutLen;
    }

    public byte getSwa() {
        return swa;
    }

    public byte getSwb() {
        return swb;
    }
}
