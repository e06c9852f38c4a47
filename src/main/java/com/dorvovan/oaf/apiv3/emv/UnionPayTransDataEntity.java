package com.dorvovan.oaf.apiv3.emv;

public class UnionPayTransDataEntity {
    private String contactlessQpsLimit;
    private boolean forceOnline;
    private boolean qpbocForGlobal;
    private boolean supportCDCVM;
    private boolean supportContactlessQps;

    public String getContactlessQpsLimit() {
        return contactlessQpsLimit;
    }

    public boolean isForceOnline() {
        return forceOnline;
    }

    public boolean isQpbocForGlobal() {
        return qpbocForGlobal;
    }

    public boolean isSupportCDCVM() {
        return supportCDCVM;
    }

    public boolean isSupportContactlessQps() {
        return supportContactlessQps;
    }

    public void setContactlessQpsLimit(String contactlessQpsLimit) {
        this.contactlessQpsLimit = contactlessQpsLimit;
    }

    public void setForceOnline(boolean forceOnline) {
        this.forceOnline = forceOnline;
    }

    public void setQpbocForGlobal(boolean qpbocForGlobal) {
        this.qpbocForGlobal = qpbocForGlobal;
    }

    public void setSupportCDCVM(boolean supportCDCVM) {
        this.supportCDCVM = supportCDCVM;
    }

    public void setSupportContactlessQps(boolean supportContactlessQps) {
        this.supportContactlessQps = supportContactlessQps;
    }
}
