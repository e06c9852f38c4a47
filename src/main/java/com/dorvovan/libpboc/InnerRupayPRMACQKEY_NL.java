package com.dorvovan.libpboc;

/**
 * A non-legacy RuPay acquirer key with its index and check value.
 */
public class InnerRupayPRMACQKEY_NL {
    public int keyIndex;
    public byte[] PRMacqKey = new byte[16];
    public byte[] PRMacqKCV = new byte[3];
}
