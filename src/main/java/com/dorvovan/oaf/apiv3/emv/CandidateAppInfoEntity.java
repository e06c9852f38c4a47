package com.dorvovan.oaf.apiv3.emv;

public class CandidateAppInfoEntity {
    public Object icti;
    public Object priority;
    public Object langPrefer;
    public byte[] aid;
    public byte[] appLabel;
    public byte[] rfu;
    public byte[] preferName;
}
