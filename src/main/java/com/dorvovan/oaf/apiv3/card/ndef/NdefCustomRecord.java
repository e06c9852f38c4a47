package com.dorvovan.oaf.apiv3.card.ndef;

public class NdefCustomRecord {
    private byte[] id;
    private byte[] payLoad;
    private short tnf;
    private byte[] type;

    public byte[] getId() {
        return id;
    }

    public byte[] getPayLoad() {
        return payLoad;
    }

    public short getTnf() {
        return tnf;
    }

    public byte[] getType() {
        return type;
    }
}
