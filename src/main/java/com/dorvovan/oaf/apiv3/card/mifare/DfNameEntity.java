package com.dorvovan.oaf.apiv3.card.mifare;

/**
 * A DESFire application with its ISO file ID and DF name.
 */
public class DfNameEntity {
    public byte[] aid;
    public byte[] isoFid;
    public byte[] dfName;
}
