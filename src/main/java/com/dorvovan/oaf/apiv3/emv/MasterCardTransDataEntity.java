package com.dorvovan.oaf.apiv3.emv;

public class MasterCardTransDataEntity {
    private String contactNoCvmLimit;
    private boolean supportContactQPS;

    public String getContactNoCvmLimit() {
        return contactNoCvmLimit;
    }

    public boolean isSupportContactQPS() {
        return supportContactQPS;
    }

    public void setContactNoCvmLimit(String contactNoCvmLimit) {
        this.contactNoCvmLimit = contactNoCvmLimit;
    }

    public void setSupportContactQPS(boolean supportContactQPS) {
        this.supportContactQPS = supportContactQPS;
    }
}
