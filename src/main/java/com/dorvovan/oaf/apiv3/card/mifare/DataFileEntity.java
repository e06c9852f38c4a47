package com.dorvovan.oaf.apiv3.card.mifare;

/**
 * A DESFire standard or backup data file: ISO file ID, communication settings, access rights, size.
 */
public class DataFileEntity {
    private boolean isoFidEnable;
    private byte[] isoFid;
    private byte commSettings;
    private byte readAccessRightKeyNum;
    private byte writeAccessRightKeyNum;
    private byte readAndWriteAccessRightKeyNum;
    private byte changeAccessRightKeyNum;
    private int fileSize;

    public boolean isIsoFidEnable() {
        return isoFidEnable;
    }

    public void setIsoFidEnable(boolean isoFidEnable) {
        this.isoFidEnable = isoFidEnable;
    }

    public byte[] getIsoFid() {
        return isoFid;
    }

    public void setIsoFid(byte[] isoFid) {
        this.isoFid = isoFid;
    }

    public byte getCommSettings() {
        return commSettings;
    }

    public void setCommSettings(byte commSettings) {
        this.commSettings = commSettings;
    }

    public byte getReadAccessRightKeyNum() {
        return readAccessRightKeyNum;
    }

    public void setReadAccessRightKeyNum(byte readAccessRightKeyNum) {
        this.readAccessRightKeyNum = readAccessRightKeyNum;
    }

    public byte getWriteAccessRightKeyNum() {
        return writeAccessRightKeyNum;
    }

    public void setWriteAccessRightKeyNum(byte writeAccessRightKeyNum) {
        this.writeAccessRightKeyNum = writeAccessRightKeyNum;
    }

    public byte getReadAndWriteAccessRightKeyNum() {
        return readAndWriteAccessRightKeyNum;
    }

    public void setReadAndWriteAccessRightKeyNum(byte readAndWriteAccessRightKeyNum) {
        this.readAndWriteAccessRightKeyNum = readAndWriteAccessRightKeyNum;
    }

    public byte getChangeAccessRightKeyNum() {
        return changeAccessRightKeyNum;
    }

    public void setChangeAccessRightKeyNum(byte changeAccessRightKeyNum) {
        this.changeAccessRightKeyNum = changeAccessRightKeyNum;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
