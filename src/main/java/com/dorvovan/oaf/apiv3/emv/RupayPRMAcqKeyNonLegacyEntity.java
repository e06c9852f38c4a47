package com.dorvovan.oaf.apiv3.emv;

public class RupayPRMAcqKeyNonLegacyEntity {
    private int keyIndex;
    private Object pRMacqKCV;
    private Object pRMacqKey;

    public int getKeyIndex() {
        return keyIndex;
    }

    public Object getPRMacqKCV() {
        return pRMacqKCV;
    }

    public Object getPRMacqKey() {
        return pRMacqKey;
    }
}
