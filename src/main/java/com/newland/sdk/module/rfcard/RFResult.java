package com.newland.sdk.module.rfcard;

/**
 * A contactless card found by powerOn: its type, UID, ATQ, SAK, ATS and answer data.
 */
public class RFResult {
    private final RFCardType cardType;
    private final byte[] uid;
    private final byte[] atq;
    private final byte sak;
    private final byte[] ats;
    private final byte[] data;

    public RFResult(RFCardType cardType, byte[] uid, byte[] atq, byte sak, byte[] ats, byte[] data) {
        this.cardType = cardType;
        this.uid = uid;
        this.atq = atq;
        this.sak = sak;
        this.ats = ats;
        this.data = data;
    }

    public RFCardType getCardType() {
        return cardType;
    }

    public byte[] getUid() {
        return uid;
    }

    public byte[] getAtq() {
        return atq;
    }

    public byte getSak() {
        return sak;
    }

    public byte[] getAts() {
        return ats;
    }

    public byte[] getData() {
        return data;
    }
}
