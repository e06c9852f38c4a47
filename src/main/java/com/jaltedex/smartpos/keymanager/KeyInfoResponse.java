/*
 * Reports what is known about a stored key: whether it exists, its length code, its check-value
 * bytes and its algorithm code.
 */
package com.jaltedex.smartpos.keymanager;

/**
 * Description Key info response object class
 */
public class KeyInfoResponse {
    /**
     * A new object reports false, 0, null and 0 until the setters fill it; note the boolean's
     * getter is isExist() while its setter is setExist.
     */
    public boolean isExist;

    public int keyLen; //DES类型的密钥长度以字节为单位，1 SSL_DES_KEY(8Byte),2 TRI_ DES_KEY(16Byte)

    public byte[] kcv; //密钥校验值

    public int algType; //密钥算法

    public void setKeyLen(int KeyLen) {
        this.keyLen = KeyLen;
    }

    public void setKcv(byte[] kcv) {
        this.kcv = kcv;
    }

    public void setExist(boolean isExist) {
        this.isExist = isExist;
    }

    public void setAlgType(int algType) {
        this.algType = algType;
    }

    public boolean isExist() {
        return isExist;
    }

    public int getKeyLen() {
        return keyLen;
    }

    public byte[] getKcv() {
        return kcv;
    }

    public int getAlgType() {
        return algType;
    }
}
