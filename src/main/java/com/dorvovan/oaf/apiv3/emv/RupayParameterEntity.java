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

    public void setCardUnlockFlag(byte cardUnlockFlag) {
        this.cardUnlockFlag = cardUnlockFlag;
    }

    public void setForCertification(byte forCertification) {
        this.forCertification = forCertification;
    }
}
