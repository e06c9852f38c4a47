package com.bellevan.apiservice.aidl.crypto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An RSA key as a service returns it: modulus and public exponent.
 */
public class RsaKeyPair implements Parcelable {
    private byte[] modulus;
    private byte[] exponent;

    public RsaKeyPair() {
    }

    protected RsaKeyPair(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<RsaKeyPair> CREATOR = new Creator<RsaKeyPair>() {
        @Override
        public RsaKeyPair createFromParcel(Parcel in) {
            return new RsaKeyPair(in);
        }

        @Override
        public RsaKeyPair[] newArray(int size) {
            return new RsaKeyPair[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(modulus);
        dest.writeByteArray(exponent);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel in) {
        modulus = in.createByteArray();
        exponent = in.createByteArray();
    }
}
