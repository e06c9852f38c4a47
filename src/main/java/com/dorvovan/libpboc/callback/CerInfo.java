package com.dorvovan.libpboc.callback;

public class CerInfo {
    private String cerName;
    private String cerNo;

    public String getCerName() {
        return cerName;
    }

    public String getCerNo() {
        return cerNo;
    }

    public void setCerName(String cerName) {
        this.cerName = cerName;
    }

    public void setCerNo(String cerNo) {
        this.cerNo = cerNo;
    }
}
