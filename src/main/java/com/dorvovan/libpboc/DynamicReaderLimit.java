package com.dorvovan.libpboc;

/**
 * A payWave dynamic reader limit set for an application program ID.
 */
public class DynamicReaderLimit {
    public byte[] appProgID = new byte[16];
    public byte appProgIDlen;
    // reader configuration parameters
    public byte[] paywaveRCP = new byte[2];
    public byte[] paywaveTransLimit = new byte[6];
    public byte[] paywaveCVMLimit = new byte[6];
    public byte[] paywaveFloorLimit = new byte[6];
}
