/*
 * Describes a key supplied in encrypted form: the key's type, slot index, algorithm and
 * check-value settings, the type and index of the key protecting it, an optional iksn byte array,
 * and the encrypted key itself as a String. Every field is public and also has a matching getter
 * and setter, with no validation and no defaults beyond Java's zero and null.
 */
package com.jaltedex.smartpos.keymanager;

/**
 * 密文密钥实体类
 */
public class CipherKeyInfo {

    public int typeProtectionKey; // 保护密钥类型
    public int keyType;
    public int keyIndex;
    public int keyAlg;
    public int kcvType;
    /**
     * The check value is a String here, while KeyInfoResponse holds its kcv as a byte array, so
     * moving a value between the two needs a conversion.
     */
    public String kcv;
    public int indexProtectionKey;
    public byte[] iksn;
    public String cipherKeyValue;

    public void setTypeProtectionKey(int typeProtectionKey) {
        this.typeProtectionKey = typeProtectionKey;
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

    public void setIndexProtectionKey(int indexProtectionKey) {
        this.indexProtectionKey = indexProtectionKey;
    }

    public void setIksn(byte[] iksn) {
        this.iksn = iksn;
    }

    public void setCipherKeyValue(String cipherKeyValue) {
        this.cipherKeyValue = cipherKeyValue;
    }

    public int getTypeProtectionKey() {
        return typeProtectionKey;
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

    public int getIndexProtectionKey() {
        return indexProtectionKey;
    }

    public byte[] getIksn() {
        return iksn;
    }

    public String getCipherKeyValue() {
        return cipherKeyValue;
    }
}
