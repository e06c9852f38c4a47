package com.dorvovan.libpboc;

/**
 * A RuPay service: ID, qualifier, data and the issuer key.
 */
public class InnerRupayServiceCommParam {
    public byte[] serviceId = new byte[2];
    public byte[] serviceQualifier = new byte[5];
    public byte[] serviceData = new byte[96];
    public byte serviceDataLen;
    public byte[] PRMissKey = new byte[16];
}
