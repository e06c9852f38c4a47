package com.dorvovan.oaf.apiv3.emv;

/** RuPay non-legacy acquirer PRM key: index, key (16 bytes) and check value (3 bytes). */
public class RupayPRMAcqKeyNonLegacyEntity {
    private int keyIndex;
    private byte[] pRMacqKey = new byte[16];
    private byte[] pRMacqKCV = new byte[3];

    public int getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    public byte[] getPRMacqKey() {
        return pRMacqKey;
    }

    public void setPRMacqKey(byte[] pRMacqKey) {
        this.pRMacqKey = pRMacqKey;
    }

    public byte[] getPRMacqKCV() {
        return pRMacqKCV;
    }

    public void setPRMacqKCV(byte[] pRMacqKCV) {
        this.pRMacqKCV = pRMacqKCV;
    }
}
