package com.dorvovan.oaf.apiv3.card.mifare;

public class RecordFileEntity {
    private boolean allowedRandomWriteAccess;
    private Object changeAccessRightKeyNum;
    private Object commSettings;
    private Object isoFid;
    private boolean isoFidEnable;
    private Object maxNumberOfRecords;
    private Object readAccessRightKeyNum;
    private Object readAndWriteAccessRightKeyNum;
    private Object recordSize;
    private Object specifiesRandomWriteAccessOption;
    private Object writeAccessRightKeyNum;

    public boolean isAllowedRandomWriteAccess() {
        return allowedRandomWriteAccess;
    }

    public Object getChangeAccessRightKeyNum() {
        return changeAccessRightKeyNum;
    }

    public Object getCommSettings() {
        return commSettings;
    }

    public Object getIsoFid() {
        return isoFid;
    }

    public boolean isIsoFidEnable() {
        return isoFidEnable;
    }

    public Object getMaxNumberOfRecords() {
        return maxNumberOfRecords;
    }

    public Object getReadAccessRightKeyNum() {
        return readAccessRightKeyNum;
    }

    public Object getReadAndWriteAccessRightKeyNum() {
        return readAndWriteAccessRightKeyNum;
    }

    public Object getRecordSize() {
        return recordSize;
    }

    public Object getSpecifiesRandomWriteAccessOption() {
        return specifiesRandomWriteAccessOption;
    }

    public Object getWriteAccessRightKeyNum() {
        return writeAccessRightKeyNum;
    }
}
