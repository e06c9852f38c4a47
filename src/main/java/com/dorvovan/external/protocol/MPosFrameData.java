package com.dorvovan.external.protocol;

/**
 * One frame of the mPOS protocol (see MPosProtocol). packageMode 0 is a request or reply, 1 an
 * acknowledgement.
 */
public class MPosFrameData {
    public byte stx;
    public byte packageMode;
    public byte orderNo;
    public byte cmdClass;
    public byte cmd;
    public byte[] data;
    public byte etx;
}
