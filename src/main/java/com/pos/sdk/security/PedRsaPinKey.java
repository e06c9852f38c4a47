package com.pos.sdk.security;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The card's RSA public key (modulus, exponent) and the card's challenge (random) that an
 * enciphered offline PIN is sent under.
 */
public class PedRsaPinKey implements Parcelable {
    public byte[] modulus;
    public byte[] exponent;
    public byte[] random;

    public PedRsaPinKey() {
    }

    public PedRsaPinKey(byte[] modulus, byte[] exponent, byte[] random) {
        this.modulus = modulus;
        this.exponent = exponent;
        this.random = random;
    }

    protected PedRsaPinKey(Parcel in) {
        modulus = in.createByteArray();
        exponent = in.createByteArray();
        random = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(modulus);
        dest.writeByteArray(exponent);
        dest.writeByteArray(random);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PedRsaPinKey> CREATOR = new Creator<PedRsaPinKey>() {
        @Override
        public PedRsaPinKey createFromParcel(Parcel in) {
            return new PedRsaPinKey(in);
        }

        @Override
        public PedRsaPinKey[] newArray(int size) {
            return new PedRsaPinKey[size];
        }
    };
}
