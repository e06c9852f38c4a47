package com.dorvovan.oaf.apiv3.card.mifare;

public class BlockEntity {
    public int blkNo;
    public int desBlkNo;
    public M1CardOperTypeEnum operType;
    private byte[] blkData;
    private int blkValue;

    public byte[] getBlkData() {
        return blkData;
    }

    public int getBlkValue() {
        return blkValue;
    }

    public void setBlkData(byte[] blkData) {
        this.blkData = blkData;
    }

    public void setBlkValue(int blkValue) {
        this.blkValue = blkValue;
    }
}
