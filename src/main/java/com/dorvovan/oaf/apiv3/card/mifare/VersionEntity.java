package com.dorvovan.oaf.apiv3.card.mifare;

/**
 * The version information of a DESFire card.
 */
public class VersionEntity {
    public byte hwVendorId;
    public byte hwType;
    public byte hwSubType;
    public byte hwMajorVer;
    public byte hwMinorVer;
    public byte hwSize;
    public byte hwProtocol;
    public byte swVendorId;
    public byte swType;
    public byte swSubType;
    public byte swMajorVer;
    public byte swMinorVer;
    public byte swSize;
    public byte swProtocol;
    public byte[] uid;
    public byte[] batchNo;
    public byte weekOfProduction;
    public byte yearOfProduction;
}
