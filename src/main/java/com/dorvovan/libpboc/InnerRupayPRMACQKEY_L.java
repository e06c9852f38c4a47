package com.dorvovan.libpboc;

public class InnerRupayPRMACQKEY_L {
    public byte[] PRMacqKCVPermanent;
    public byte[] PRMacqKCVTemporary;
    public byte[] PRMacqKey;
}
