package com.dorvovan.libpboc;

/**
 * How the kernel enciphers card data in SRED mode: key, algorithm, padding of each field.
 */
public class EmvP2PEConfiguration {
    public byte sredMode;
    public byte aesDukptMode;
    // 0 DUKPT, 1 master/session key
    public byte keyType;
    public byte keyArea;
    public byte keyIndex;
    // 0 TDES, 1 AES
    public byte algType;
    public byte reqMode;
    public byte cipherMode;
    // IV
    public byte[] piv = new byte[16];
    public byte bExpirationEnc;
    // clear leading PAN digits
    public byte cardNoTopLen;
    // clear trailing PAN digits
    public byte cardNoLastLen;
    public byte track2PaddingMode;
    public byte track2PaddingData;
    public byte track2LeftAppendDataLen;
    public byte[] track2LeftAppendData;
    public byte track2RightAppendDataLen;
    public byte[] track2RightAppendData;
    public byte track1PaddingMode;
    public byte track1PaddingData;
    public byte track1LeftAppendDataLen;
    public byte[] track1LeftAppendData;
    public byte track1RightAppendDataLen;
    public byte[] track1RightAppendData;
    public byte panPaddingMode;
    public byte panPaddingData;
    public byte panLeftAppendDataLen;
    public byte[] panLeftAppendData;
    public byte panRightAppendDataLen;
    public byte[] panRightAppendData;
}
