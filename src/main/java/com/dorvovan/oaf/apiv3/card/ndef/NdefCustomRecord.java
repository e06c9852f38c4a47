package com.dorvovan.oaf.apiv3.card.ndef;

/**
 * A free-form NDEF record.
 */
public class NdefCustomRecord {
    private short tnf;
    private byte[] type;
    private byte[] id;
    private byte[] payLoad;

    public short getTnf() {
        return tnf;
    }

    public void setTnf(short tnf) {
        this.tnf = tnf;
    }

    public byte[] getType() {
        return type;
    }

    public void setType(byte[] type) {
        this.type = type;
    }

    public byte[] getId() {
        return id;
    }

    public void setId(byte[] id) {
        this.id = id;
    }

    public byte[] getPayLoad() {
        return payLoad;
    }

    public void setPayLoad(byte[] payLoad) {
        this.payLoad = payLoad;
    }
}
