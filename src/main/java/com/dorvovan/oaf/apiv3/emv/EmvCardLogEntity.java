package com.dorvovan.oaf.apiv3.emv;

/**
 * One record of the card's transaction log: amounts, currency and country codes, service type and ATC as hex
 * strings, date (yyyyMMdd), time (HHmmss) and the merchant name bytes.
 */
public class EmvCardLogEntity {
    public String amt;
    public String otherAmt;
    public String curCode;
    public String cntCode;
    public String serveType;
    public String atc;
    public String transDate;
    public String transTime;
    public byte[] merName;

    public String getAmt() {
        return amt;
    }

    public String getOtherAmt() {
        return otherAmt;
    }

    public String getCurCode() {
        return curCode;
    }

    public String getCntCode() {
        return cntCode;
    }

    public String getServeType() {
        return serveType;
    }

    public String getAtc() {
        return atc;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public byte[] getMerName() {
        return merName;
    }
}
