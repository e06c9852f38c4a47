package com.dorvovan.oaf.apiv3.hsm.p2pe;

/** How one SRED field (PAN, track 1, track 2) is framed before encryption: data added left and right, then padding. */
public class P2PEPaddingConfiguration {
    private byte[] leftAppendData = new byte[0];
    private int leftAppendDataLen;
    private byte[] rightAppendData = new byte[0];
    private int rightAppendDataLen;
    private P2PEPaddingModeEnum encryptPaddingModeEnum = P2PEPaddingModeEnum.RIGHT;
    private byte encryptPaddingCharacter = (byte) 0xFF;

    public byte[] getLeftAppendData() {
        return leftAppendData;
    }

    public void setLeftAppendData(byte[] leftAppendData) {
        this.leftAppendData = leftAppendData;
        this.leftAppendDataLen = leftAppendData == null ? 0 : leftAppendData.length;
    }

    public int getLeftAppendDataLen() {
        return leftAppendDataLen;
    }

    public void setLeftAppendDataLen(int leftAppendDataLen) {
        this.leftAppendDataLen = leftAppendDataLen;
    }

    public byte[] getRightAppendData() {
        return rightAppendData;
    }

    public void setRightAppendData(byte[] rightAppendData) {
        this.rightAppendData = rightAppendData;
        this.rightAppendDataLen = rightAppendData == null ? 0 : rightAppendData.length;
    }

    public int getRightAppendDataLen() {
        return rightAppendDataLen;
    }

    public void setRightAppendDataLen(int rightAppendDataLen) {
        this.rightAppendDataLen = rightAppendDataLen;
    }

    public P2PEPaddingModeEnum getEncryptPaddingModeEnum() {
        return encryptPaddingModeEnum;
    }

    public void setEncryptPaddingModeEnum(P2PEPaddingModeEnum encryptPaddingModeEnum) {
        this.encryptPaddingModeEnum = encryptPaddingModeEnum;
    }

    public byte getEncryptPaddingCharacter() {
        return encryptPaddingCharacter;
    }

    public void setEncryptPaddingCharacter(byte encryptPaddingCharacter) {
        this.encryptPaddingCharacter = encryptPaddingCharacter;
    }
}
