package com.dorvovan.oaf.apiv3.emv;

public class VisaTransDataEntity {
    private String contactNoCvmLimit;
    private boolean paywaveCashBackPassProcessRestrict;
    private boolean paywaveCashPassProcessRestrict;
    private boolean supportContactQPS;

    public String getContactNoCvmLimit() {
        return contactNoCvmLimit;
    }

    public boolean isPaywaveCashBackPassProcessRestrict() {
        return paywaveCashBackPassProcessRestrict;
    }

    public boolean isPaywaveCashPassProcessRestrict() {
        return paywaveCashPassProcessRestrict;
    }

    public boolean isSupportContactQPS() {
        return supportContactQPS;
    }
}
