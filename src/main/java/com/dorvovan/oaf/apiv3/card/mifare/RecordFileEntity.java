package com.dorvovan.oaf.apiv3.card.mifare;

/**
 * A DESFire linear or cyclic record file: ISO file ID, communication settings, access rights, record size and count.
 */
public class RecordFileEntity {
    private boolean isoFidEnable;
    private byte[] isoFid;
    private byte commSettings;
    private byte readAccessRightKeyNum;
    private byte writeAccessRightKeyNum;
    private byte readAndWriteAccessRightKeyNum;
    private byte changeAccessRightKeyNum;
    private int recordSize;
    private int maxNumberOfRecords;
    private byte specifiesRandomWriteAccessOption;
    private boolean allowedRandomWriteAccess;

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

    public int getRecordSize() {
        return recordSize;
    }

    public void setRecordSize(int recordSize) {
        this.recordSize = recordSize;
    }

    public int getMaxNumberOfRecords() {
        return maxNumberOfRecords;
    }

    public void setMaxNumberOfRecords(int maxNumberOfRecords) {
        this.maxNumberOfRecords = maxNumberOfRecords;
    }

    public byte getSpecifiesRandomWriteAccessOption() {
        return specifiesRandomWriteAccessOption;
    }

    public void setSpecifiesRandomWriteAccessOption(byte specifiesRandomWriteAccessOption) {
        this.specifiesRandomWriteAccessOption = specifiesRandomWriteAccessOption;
    }

    public boolean isAllowedRandomWriteAccess() {
        return allowedRandomWriteAccess;
    }

    public void setAllowedRandomWriteAccess(boolean allowedRandomWriteAccess) {
        this.allowedRandomWriteAccess = allowedRandomWriteAccess;
    }
}
