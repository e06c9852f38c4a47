package com.pos.sdk.security;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Key check value: with CHECK_MODE_ZERO_BLOCK the key encrypts a block of zeros and the first
 * bytes of the result are the check value (checkBuf). On a write the module compares them, on a
 * read it fills them in.
 */
public class PedKcvInfo implements Parcelable {
    public static final int CHECK_MODE_NONE = 0;
    public static final int CHECK_MODE_ZERO_BLOCK = 1;

    public int checkMode;
    public byte[] checkBuf;

    public PedKcvInfo() {
    }

    public PedKcvInfo(int checkMode, byte[] checkBuf) {
        this.checkMode = checkMode;
        this.checkBuf = checkBuf;
    }

    protected PedKcvInfo(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        checkMode = in.readInt();
        checkBuf = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(checkMode);
        dest.writeByteArray(checkBuf);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PedKcvInfo> CREATOR = new Creator<PedKcvInfo>() {
        @Override
        public PedKcvInfo createFromParcel(Parcel in) {
            return new PedKcvInfo(in);
        }

        @Override
        public PedKcvInfo[] newArray(int size) {
            return new PedKcvInfo[size];
        }
    };
}
