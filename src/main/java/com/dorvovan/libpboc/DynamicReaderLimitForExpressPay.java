package com.dorvovan.libpboc;

/**
 * An ExpressPay dynamic reader limit set for an application program ID.
 */
public class DynamicReaderLimitForExpressPay {
    public byte enable;
    public byte[] appProgID = new byte[16];
    public byte supportRCTLCheck;
    public byte[] transLimit = new byte[6];
    public byte transLimitlen;
    public byte supportCVMLimitCheck;
    public byte[] CVMLimit = new byte[6];
    public byte CVMLimitlen;
    public byte supportFloorLimitCheck;
    public byte[] FloorLimit = new byte[6];
    public byte FloorLimitlen;
}
