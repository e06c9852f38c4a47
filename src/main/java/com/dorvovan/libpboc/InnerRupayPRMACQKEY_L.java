package com.dorvovan.libpboc;

/**
 * The legacy RuPay acquirer key and its check values.
 */
public class InnerRupayPRMACQKEY_L {
    public byte[] PRMacqKey = new byte[16];
    public byte[] PRMacqKCVPermanent = new byte[3];
    public byte[] PRMacqKCVTemporary = new byte[3];
}
