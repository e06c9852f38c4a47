package com.dorvovan.oaf.apiv3.emv;

public class AmexTransDataEntity {
    private boolean expressPaySeePhoneTapCardAgain;

    public boolean isExpressPaySeePhoneTapCardAgain() {
        return expressPaySeePhoneTapCardAgain;
    }

    public void setExpressPaySeePhoneTapCardAgain(boolean expressPaySeePhoneTapCardAgain) {
        this.expressPaySeePhoneTapCardAgain = expressPaySeePhoneTapCardAgain;
    }
}
