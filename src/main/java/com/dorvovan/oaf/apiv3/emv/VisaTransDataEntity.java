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

    public void setContactNoCvmLimit(String contactNoCvmLimit) {
        this.contactNoCvmLimit = contactNoCvmLimit;
    }

    public void setPaywaveCashBackPassProcessRestrict(boolean paywaveCashBackPassProcessRestrict) {
        this.paywaveCashBackPassProcessRestrict = paywaveCashBackPassProcessRestrict;
    }

    public void setPaywaveCashPassProcessRestrict(boolean paywaveCashPassProcessRestrict) {
        this.paywaveCashPassProcessRestrict = paywaveCashPassProcessRestrict;
    }

    public void setSupportContactQPS(boolean supportContactQPS) {
        this.supportContactQPS = supportContactQPS;
    }
}
