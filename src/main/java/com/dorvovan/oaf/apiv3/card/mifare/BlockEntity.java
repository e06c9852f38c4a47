package com.dorvovan.oaf.apiv3.card.mifare;

/**
 * A MIFARE Classic block: its number, its 16 bytes or its value, and for a value operation the
 * operation and the block that receives the result.
 */
public class BlockEntity {
    public int blkNo;
    public int desBlkNo;
    public M1CardOperTypeEnum operType;
    private byte[] blkData;
    private int blkValue;

    public byte[] getBlkData() {
        return blkData;
    }

    public void setBlkData(byte[] blkData) {
        this.blkData = blkData;
    }

    public int getBlkValue() {
        return blkValue;
    }

    public void setBlkValue(int blkValue) {
        this.blkValue = blkValue;
    }
}
