package com.dorvovan.oaf.apiv3.card.mifare;

public class DataFileEntity {
    private Object changeAccessRightKeyNum;
    private byte commSettings;
    private Object fileSize;
    private byte[] isoFid;
    private boolean isoFidEnable;
    private Object readAccessRightKeyNum;
    private Object readAndWriteAccessRightKeyNum;
    private Object writeAccessRightKeyNum;

    public Object getChangeAccessRightKeyNum() {
        return changeAccessRightKeyNum;
    }

    public byte getCommSettings() {
        return commSettings;
    }

    public Object getFileSize() {
        return fileSize;
    }

    public byte[] getIsoFid() {
        return isoFid;
    }

    public boolean isIsoFidEnable() {
        return isoFidEnable;
    }

    public Object getReadAccessRightKeyNum() {
        return readAccessRightKeyNum;
    }

    public Object getReadAndWriteAccessRightKeyNum() {
        return readAndWriteAccessRightKeyNum;
    }

    public Object getWriteAccessRightKeyNum() {
        return writeAccessRightKeyNum;
    }
}
