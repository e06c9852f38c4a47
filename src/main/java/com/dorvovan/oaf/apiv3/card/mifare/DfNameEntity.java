package com.dorvovan.oaf.apiv3.card.mifare;

public class DfNameEntity {
    public byte[] isoFid;
    public Object dfName;
    public byte[] aid;
}
