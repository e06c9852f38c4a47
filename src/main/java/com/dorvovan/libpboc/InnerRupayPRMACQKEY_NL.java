package com.dorvovan.libpboc;

public class InnerRupayPRMACQKEY_NL {
    public byte[] PRMacqKCV;
    public byte[] PRMacqKey;
    public int keyIndex;
}
