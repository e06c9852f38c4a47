package com.dorvovan.oaf.apiv3.card.mifare;

public class AuthEntity {
    public M1KeyTypeEnum keyType;
    public String uid;
    public int blkNo;
    public byte[] pwd;
}
