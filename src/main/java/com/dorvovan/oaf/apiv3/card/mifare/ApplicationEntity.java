package com.dorvovan.oaf.apiv3.card.mifare;

public class ApplicationEntity {
    private byte[] aid;
    private Object dfName;
    private byte[] isoFid;
    private M1KeyTypeEnum keyType;
    private Object masterKeySetting;
    private Object numberOfKey;
    private boolean supFid;
    private boolean supIsoFid;

    public byte[] getAid() {
        return aid;
    }

    public Object getDfName() {
        return dfName;
    }

    public byte[] getIsoFid() {
        return isoFid;
    }

    public Object getKeyType() {
        return keyType;
    }

    public Object getMasterKeySetting() {
        return masterKeySetting;
    }

    public Object getNumberOfKey() {
        return numberOfKey;
    }

    public boolean isSupFid() {
        return supFid;
    }

    public boolean isSupIsoFid() {
        return supIsoFid;
    }
}
