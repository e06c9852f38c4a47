package com.dorvovan.libpboc;

public class InnerRupayServiceCommParam {
    public byte[] serviceId;
    public byte[] serviceQualifier;
    public Object serviceDataLen;
    public byte[] serviceData;
    public byte[] PRMissKey;
}
