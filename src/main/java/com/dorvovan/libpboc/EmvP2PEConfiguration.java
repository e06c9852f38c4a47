package com.dorvovan.libpboc;

public class EmvP2PEConfiguration {
    public Object panRightAppendDataLen;
    public Object panPaddingData;
    public byte[] track1LeftAppendData;
    public Object reqMode;
    public Object aesDukptMode;
    public Object track2LeftAppendDataLen;
    public byte[] track1RightAppendData;
    public Object track1PaddingData;
    public Object track1PaddingMode;
    public Object track1RightAppendDataLen;
    public Object cipherMode;
    public Object sredMode;
    public Object algType;
    public byte[] panLeftAppendData;
    public Object track2PaddingData;
    public Object panLeftAppendDataLen;
    public byte[] panRightAppendData;
    public byte[] track2LeftAppendData;
    public byte[] piv;
    public Object track1LeftAppendDataLen;
    public Object track2RightAppendDataLen;
    public Object bExpirationEnc;
    public int keyIndex;
    public byte[] track2RightAppendData;
    public Object keyArea;
    public Object cardNoTopLen;
    public Object panPaddingMode;
    public M1KeyTypeEnum keyType;
    public Object cardNoLastLen;
    public Object track2PaddingMode;
}
