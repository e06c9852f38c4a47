package com.dorvovan.oaf.apiv3.emv;

public class CapkEntity {
    private int arithInd;
    private int capkIdx;
    private String checkSum;
    private String expireDate;
    private String exponent;
    private int hashInd;
    private String modulus;
    private String rid;

    public int getArithInd() {
        return arithInd;
    }

    public int getCapkIdx() {
        return capkIdx;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getExponent() {
        return exponent;
    }

    public int getHashInd() {
        return hashInd;
    }

    public String getModulus() {
        return modulus;
    }

    public String getRid() {
        return rid;
    }

    public void setArithInd(int arithInd) {
        this.arithInd = arithInd;
    }

    public void setCapkIdx(int capkIdx) {
        this.capkIdx = capkIdx;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setExponent(String exponent) {
        this.exponent = exponent;
    }

    public void setHashInd(int hashInd) {
        this.hashInd = hashInd;
    }

    public void setModulus(String modulus) {
        this.modulus = modulus;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
