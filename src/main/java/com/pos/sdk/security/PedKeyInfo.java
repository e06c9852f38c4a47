package com.pos.sdk.security;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A key to write into the security module: where it goes (type PED_TLK..PED_TRK and index),
 * which key it comes encrypted under (srcKeyType 0 means it comes in plain), its algorithm
 * (ALG_TDES, ALG_AES, ALG_SM4) and its bytes.
 */
public class PedKeyInfo implements Parcelable {
    public static final int ALG_TDES = 0;
    public static final int ALG_AES = 1;
    public static final int ALG_SM4 = 2;

    public int srcKeyType;
    public int srcKeyIndex;
    public int dstKeyType;
    public int dstKeyIndex;
    public int algorithm;
    public byte[] keyData;

    public PedKeyInfo() {
    }

    public PedKeyInfo(int srcKeyType, int srcKeyIndex, int dstKeyType, int dstKeyIndex, int algorithm, byte[] keyData) {
        this.srcKeyType = srcKeyType;
        this.srcKeyIndex = srcKeyIndex;
        this.dstKeyType = dstKeyType;
        this.dstKeyIndex = dstKeyIndex;
        this.algorithm = algorithm;
        this.keyData = keyData;
    }

    protected PedKeyInfo(Parcel in) {
        srcKeyType = in.readInt();
        srcKeyIndex = in.readInt();
        dstKeyType = in.readInt();
        dstKeyIndex = in.readInt();
        algorithm = in.readInt();
        keyData = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(srcKeyType);
        dest.writeInt(srcKeyIndex);
        dest.writeInt(dstKeyType);
        dest.writeInt(dstKeyIndex);
        dest.writeInt(algorithm);
        dest.writeByteArray(keyData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PedKeyInfo> CREATOR = new Creator<PedKeyInfo>() {
        @Override
        public PedKeyInfo createFromParcel(Parcel in) {
            return new PedKeyInfo(in);
        }

        @Override
        public PedKeyInfo[] newArray(int size) {
            return new PedKeyInfo[size];
        }
    };
}
