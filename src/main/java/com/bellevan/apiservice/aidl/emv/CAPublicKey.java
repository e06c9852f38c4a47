package com.bellevan.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A certification authority public key for the kernel, named by RID and index.
 */
public class CAPublicKey implements Parcelable {
    private byte[] rid;
    private byte index;
    private byte alg;
    private byte digestFlag;
    private byte[] digest;
    private byte[] expDate;
    private byte[] exponent;
    private byte[] pubKey;

    public CAPublicKey() {
    }

    protected CAPublicKey(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<CAPublicKey> CREATOR = new Creator<CAPublicKey>() {
        @Override
        public CAPublicKey createFromParcel(Parcel in) {
            return new CAPublicKey(in);
        }

        @Override
        public CAPublicKey[] newArray(int size) {
            return new CAPublicKey[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(rid);
        dest.writeByte(index);
        dest.writeByte(alg);
        dest.writeByte(digestFlag);
        dest.writeByteArray(digest);
        dest.writeByteArray(expDate);
        dest.writeByteArray(exponent);
        dest.writeByteArray(pubKey);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel in) {
        rid = in.createByteArray();
        index = in.readByte();
        alg = in.readByte();
        digestFlag = in.readByte();
        digest = in.createByteArray();
        expDate = in.createByteArray();
        exponent = in.createByteArray();
        pubKey = in.createByteArray();
    }

    public byte[] getRid() {
        return rid;
    }

    public void setRid(byte[] rid) {
        this.rid = rid;
    }

    public byte getIndex() {
        return index;
    }

    public void setIndex(byte index) {
        this.index = index;
    }

    public void setAlg(byte alg) {
        this.alg = alg;
    }

    public void setDigestFlag(byte digestFlag) {
        this.digestFlag = digestFlag;
    }

    public void setDigest(byte[] digest) {
        this.digest = digest;
    }

    public byte[] getExpDate() {
        return expDate;
    }

    public void setExpDate(byte[] expDate) {
        this.expDate = expDate;
    }

    public byte[] getExponent() {
        return exponent;
    }

    public void setExponent(byte[] exponent) {
        this.exponent = exponent;
    }

    public byte[] getPubKey() {
        return pubKey;
    }

    public void setPubKey(byte[] pubKey) {
        this.pubKey = pubKey;
    }
}
