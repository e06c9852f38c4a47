package com.dorvovan.oaf.apiv3.emv;

public class EmvCardLoadLogEntity {
    public byte p2;
    public Object before;
    public String transTime;
    public String transDate;
    public Object atc;
    public Object cntCode;
    public byte[] merName;
    public Object after;
    public byte p1;

    public Object getAfter() {
        return after;
    }

    public Object getBefore() {
        return before;
    }

    public Object getCntCode() {
        return cntCode;
    }

    public byte[] getMerName() {
        return merName;
    }

    public byte getP1() {
        return p1;
    }

    public byte getP2() {
        return p2;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getTransTime() {
        return transTime;
    }
}
