package com.dorvovan.oaf.apiv3.emv;

/**
 * One record of the card's electronic-cash load log (PBOC): P1/P2 of the PUT DATA that loaded it,
 * the balance before and after (hex), and the logged transaction date, time, country code, merchant name and ATC.
 */
public class EmvCardLoadLogEntity {
    public String p1;
    public String p2;
    public String before;
    public String after;
    public String transDate;
    public String transTime;
    public String cntCode;
    public byte[] merName;
    public String atc;

    public String getP1() {
        return p1;
    }

    public String getP2() {
        return p2;
    }

    public String getBefore() {
        return before;
    }

    public String getAfter() {
        return after;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getCntCode() {
        return cntCode;
    }

    public byte[] getMerName() {
        return merName;
    }

    public String getAtc() {
        return atc;
    }
}
