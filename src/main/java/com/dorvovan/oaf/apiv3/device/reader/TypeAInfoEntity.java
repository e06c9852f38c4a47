package com.dorvovan.oaf.apiv3.device.reader;

/** ISO 14443 type A activation data: UID (hex), ATQA, SAK and ATS. */
public class TypeAInfoEntity {
    public byte[] uid;
    public byte[] atqa;
    public byte sak;
    public byte[] ats;

    public byte[] getUid() {
        return uid;
    }

    public byte[] getAtqa() {
        return atqa;
    }

    public byte getSak() {
        return sak;
    }

    public byte[] getAts() {
        return ats;
    }
}
