package com.dorvovan.oaf.apiv3.emv;

public class RupayParameterEntity {
    private byte cardUnlockFlag;
    private byte forCertification;

    public byte getCardUnlockFlag() {
        return cardUnlockFlag;
    }

    public byte getForCertification() {
        return forCertification;
    }
}
