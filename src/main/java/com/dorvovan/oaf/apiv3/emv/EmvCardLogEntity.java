package com.dorvovan.oaf.apiv3.emv;

public class EmvCardLogEntity {
    public Object amt;
    public String transTime;
    public Object curCode;
    public Object serveType;
    public String transDate;
    public Object otherAmt;
    public Object atc;
    public byte[] merName;
    public Object cntCode;
}
