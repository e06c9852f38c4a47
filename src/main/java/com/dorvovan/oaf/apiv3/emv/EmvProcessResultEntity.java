package com.dorvovan.oaf.apiv3.emv;

public class EmvProcessResultEntity {
    public Object secondEcBalance;
    public Object scriptResult;
    public Object ecBalance;
    public byte[] currencyCode;
    public Object emvLoadLog;
    public Object secondCurrencyCode;
    public Object emvLog;
}
