package com.dorvovan.oaf.apiv3.card.ndef;

public class T4T {
    public Object SENS_RES;
    public Object NFCID1;
    public byte SEL_RES;
    public Object ATS_HistoricalByte;
}
