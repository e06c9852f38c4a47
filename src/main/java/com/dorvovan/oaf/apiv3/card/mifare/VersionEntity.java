package com.dorvovan.oaf.apiv3.card.mifare;

public class VersionEntity {
    public Object hwVendorId;
    public Object weekOfProduction;
    public Object swMinorVer;
    public Object hwMajorVer;
    public Object hwProtocol;
    public Object swProtocol;
    public Object hwSize;
    public Object batchNo;
    public Object swType;
    public Object hwMinorVer;
    public Object hwType;
    public String uid;
    public Object swSubType;
    public Object yearOfProduction;
    public Object hwSubType;
    public Object swSize;
    public Object swMajorVer;
    public Object swVendorId;
}
