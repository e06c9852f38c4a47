/*
 * Describes a key given in clear form: its value as a String, type, index, algorithm, check-value
 * type and value, and an optional iksn byte array.
 */
package com.jaltedex.smartpos.keymanager;

/**
 * 明文密钥实体类
 */
public class PlainKeyInfo {
    public String keyValue;
    public int keyType;
    public int keyIndex;
    public int keyAlg;
    public int kcvType;
    public String kcv;
    public byte[] iksn;
    /**
     * Unlike the other fields, indexProtectionKey and typeProtectionKey have no getter or setter
     * here, so they can only be read or written as public fields.
     */
    public int indexProtectionKey;
    public int typeProtectionKey;

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    public void setKeyAlg(int keyAlg) {
        this.keyAlg = keyAlg;
    }

    public void setKcvType(int kcvType) {
        this.kcvType = kcvType;
    }

    public void setKcv(String kcv) {
        this.kcv = kcv;
    }

    public void setIksn(byte[] iksn) {
        this.iksn = iksn;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public int getKeyType() {
        return keyType;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public int getKeyAlg() {
        return keyAlg;
    }

    public int getKcvType() {
        return kcvType;
    }

    public String getKcv() {
        return kcv;
    }

    public byte[] getIksn() {
        return iksn;
    }
}
