package com.dorvovan.oaf.apiv3.card.mifare;

/**
 * A MIFARE Classic authentication: key A or B, card UID (hex), block, 6-byte key.
 */
public class AuthEntity {
    public M1KeyTypeEnum keyType;
    public String uid;
    public int blkNo;
    public byte[] pwd;
}
