package com.dorvovan.oaf.apiv3.emv;

public class PayWaveResultEntity {
    public Object tsi;
    public Object tvr;
}
