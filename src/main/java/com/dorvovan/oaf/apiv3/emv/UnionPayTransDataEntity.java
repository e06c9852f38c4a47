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
}
