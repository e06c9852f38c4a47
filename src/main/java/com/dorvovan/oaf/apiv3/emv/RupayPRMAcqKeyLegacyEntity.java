package com.dorvovan.oaf.apiv3.emv;

/** RuPay legacy acquirer PRM key (16 bytes) with its permanent and temporary check values (3 bytes each). */
public class RupayPRMAcqKeyLegacyEntity {
    private byte[] pRMacqKey = new byte[16];
    private byte[] pRMacqKCVPermanent = new byte[3];
    private byte[] pRMacqKCVTemporary = new byte[3];

    public byte[] getPRMacqKey() {
        return pRMacqKey;
    }

    public void setPRMacqKey(byte[] pRMacqKey) {
        this.pRMacqKey = pRMacqKey;
    }

    public byte[] getPRMacqKCVPermanent() {
        return pRMacqKCVPermanent;
    }

    public void setPRMacqKCVPermanent(byte[] pRMacqKCVPermanent) {
        this.pRMacqKCVPermanent = pRMacqKCVPermanent;
    }

    public byte[] getPRMacqKCVTemporary() {
        return pRMacqKCVTemporary;
    }

    public void setPRMacqKCVTemporary(byte[] pRMacqKCVTemporary) {
        this.pRMacqKCVTemporary = pRMacqKCVTemporary;
    }
}
