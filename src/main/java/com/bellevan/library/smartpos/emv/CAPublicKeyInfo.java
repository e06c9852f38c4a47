/*
 * Holds one CA public key record as raw bytes, filled and read through plain setters and getters.
 * Only the index can also be set from hex text, which hexToBytes converts before the first byte is
 * kept. Arrays are stored and returned by reference, so later changes to a passed array show
 * through the getters.
 */
package com.bellevan.library.smartpos.emv;

/**
 * 描述:交易过程中所需要的公钥对象
 */

public class CAPublicKeyInfo {

    private String index;
    private byte mIndex;

    private byte mAlg;
    private byte[] mExponent;
    private byte[] mExpDate;
    private byte[] mRid;
    private byte mDigestFlag;
    private byte[] mDigest;

    private byte[] mPubKey;



    /**
     * Null gives a single zero byte. Odd-length text gets a leading '0', and each character pair
     * becomes one byte, high nibble first. For example, "9F" gives 0x9F, and "A" becomes "0A",
     * giving 0x0A. Input is expected to be hex digits.
     */
    private byte[] hexToBytes(String s) {
        if (s == null)
            return new byte[]{0x00};
        if (s.length() % 2 == 1)
            s = "0" + s;
        s = s.toUpperCase();
        int len = s.length() / 2;
        byte[] ret = new byte[len];
        for (int i = 0, k = 0; i < len; i++) {
            int i1 = s.charAt(k++);
            int i2 = s.charAt(k++);
            ret[i] = (byte) ((((i1 <= '9') ? (i1 - '0') : (i1 - 'A' + 10)) << 4) |
                    ((i2 <= '9') ? (i2 - '0') : (i2 - 'A' + 10)));
        }
        return ret;
    }




    public void setIndex(String index){
        this.index = index;
        // Keeps only the first converted byte: "1F2" is padded to "01F2", so the index becomes
        // 0x01, and null gives 0.
        mIndex = hexToBytes(index)[0];
    }

    public byte getAlg() {
        return mAlg;
    }

    public void setAlg(byte alg) {
        this.mAlg = alg;
    }

    public byte[] getExponent() {
        return mExponent;
    }

    public void setExponent(byte[] exponent) {
        this.mExponent = exponent;
    }

    public byte[] getExpDate() {
        return mExpDate;
    }

    public void setExpDate(byte[] expDate) {
        this.mExpDate = expDate;
    }

    public byte[] getDigest() {
        return mDigest;
    }

    public void setDigest(byte[] digest) {
        this.mDigest = digest;
    }

    public byte getDigestFlag() {
        return mDigestFlag;
    }

    public void setDigestFlag(byte digestFlag) {
        this.mDigestFlag = digestFlag;
    }

    public byte getIndex() {
        return mIndex;
    }

    /**
     * Sets only the byte index; the string kept by the String overload is left as it was.
     */
    public void setIndex(byte index) {
        this.mIndex = index;
    }

    public byte[] getRid() {
        return mRid;
    }

    public void setRid(byte[] rid) {
        this.mRid = rid;
    }

    public byte[] getPubKey() {
        return mPubKey;
    }

    public void setPubKey(byte[] pubKey) {
        this.mPubKey = pubKey;
    }
}
