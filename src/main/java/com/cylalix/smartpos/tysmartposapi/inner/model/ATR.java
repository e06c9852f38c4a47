/*
 * Holds a card's answer-to-reset bytes and its historical bytes, and carries both across an
 * Android Parcel. Each array is written as an int length followed by one byte per element, atr
 * first and then histBytes, and CREATOR reads them back in that same order.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;

public class ATR implements Parcelable {

    private byte[] atr;
    private byte[] histBytes;

    public byte[] getAtr() {
        return atr;
    }

    public void setAtr(byte[] atr) {
        this.atr = atr;
    }

    public byte[] getHistBytes() {
        return histBytes;
    }

    public void setHistBytes(byte[] histBytes) {
        this.histBytes = histBytes;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        writeByteArray(dest, atr);
        writeByteArray(dest, histBytes);
    }

    /**
     * Both fields must be non-null when writing, because byteArray.length is taken directly; an
     * empty array writes only the int 0.
     */
    private void writeByteArray(Parcel dest, byte[] byteArray) {
        dest.writeInt(byteArray.length);
        for (byte b : byteArray) {
            dest.writeByte(b);
        }
    }

    private static byte[] readByteArray(Parcel source) {
        int length = source.readInt();
        // A length of 0 yields an empty array; the whole backing array is returned because it
        // holds exactly length bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(length);
        for (int i = 0; i < length; i++) {
            byteBuffer.put(source.readByte());
        }
        return byteBuffer.array();
    }

    public static final Creator<ATR> CREATOR = new Creator<ATR>() {

        public ATR createFromParcel(Parcel source) {
            ATR atr = new ATR();
            atr.setAtr(readByteArray(source));
            atr.setHistBytes(readByteArray(source));
            return atr;
        }

        public ATR[] newArray(int size) {
            return new ATR[size];
        }
    };
}
