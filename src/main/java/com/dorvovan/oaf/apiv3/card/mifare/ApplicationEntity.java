package com.dorvovan.oaf.apiv3.card.mifare;

/**
 * A DESFire application to create: AID (3 bytes), key settings, number of keys, key type, optional ISO file ID and DF name.
 */
public class ApplicationEntity {
    private byte[] aid;
    private byte masterKeySetting;
    private byte numberOfKey;
    private KeyTypeEnum keyType;
    private boolean supFid;
    private boolean supIsoFid;
    private byte[] isoFid;
    private byte[] dfName = new byte[0];

    public byte[] getAid() {
        return aid;
    }

    public void setAid(byte[] aid) {
        this.aid = aid;
    }

    public byte getMasterKeySetting() {
        return masterKeySetting;
    }

    public void setMasterKeySetting(byte masterKeySetting) {
        this.masterKeySetting = masterKeySetting;
    }

    public byte getNumberOfKey() {
        return numberOfKey;
    }

    public void setNumberOfKey(byte numberOfKey) {
        this.numberOfKey = numberOfKey;
    }

    public KeyTypeEnum getKeyType() {
        return keyType;
    }

    public void setKeyType(KeyTypeEnum keyType) {
        this.keyType = keyType;
    }

    public boolean isSupFid() {
        return supFid;
    }

    public void setSupFid(boolean supFid) {
        this.supFid = supFid;
    }

    public boolean isSupIsoFid() {
        return supIsoFid;
    }

    public void setSupIsoFid(boolean supIsoFid) {
        this.supIsoFid = supIsoFid;
    }

    public byte[] getIsoFid() {
        return isoFid;
    }

    public void setIsoFid(byte[] isoFid) {
        this.isoFid = isoFid;
    }

    public byte[] getDfName() {
        return dfName;
    }

    public void setDfName(byte[] dfName) {
        this.dfName = dfName;
    }
}
