/*
 * Carries answer-to-reset bytes and historical bytes across a Parcel, writing each array as an int
 * length followed by one writeByte call per byte, atr first, then histBytes.
 */
package com.cylalix.smartpos.service;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;

public class ATR implements Parcelable {

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        writeByteArray(parcel, atr);
        writeByteArray(parcel, histBytes);
    }

    /**
     * Both arrays must be set before writing; a null array throws NullPointerException on its
     * length.
     */
    private void writeByteArray(Parcel parcel, byte[] array) {

        parcel.writeInt(array.length);
        for (int i = 0; i < array.length; i++) {
            parcel.writeByte(array[i]);
        }
    }

    public static final Creator<ATR> CREATOR = new Creator<ATR>() {
        @Override
        public ATR[] newArray(int size) {
            return new ATR[size];
        }

        @Override
        public ATR createFromParcel(Parcel parcel) {
            // Reads in the same order writeToParcel writes.
            ATR atr = new ATR();
            atr.setAtr(readByteArray(parcel));
            atr.setHistBytes(readByteArray(parcel));
            return atr;
        }
    };

    private static byte[] readByteArray(Parcel parcel) {
        int len = parcel.readInt();
        // Rejecting a negative length, or one larger than the bytes left in the parcel, keeps the
        // allocation within the remaining parcel size.
        if (len < 0 || len > parcel.dataAvail()) {
            throw new BadParcelableException("Invalid byte array length: " + len);
        }
        ByteBuffer byteBuffer = ByteBuffer.allocate(len);
        for (int i = 0; i < len; i++) {
            byteBuffer.put(parcel.readByte());
        }
        return byteBuffer.array();
    }

    public ATR() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setAtr(byte[] atr) {
        this.atr = atr;
    }

    public void setHistBytes(byte[] histBytes) {
        this.histBytes = histBytes;
    }

    private byte[] atr;
    private byte[] histBytes;

    public byte[] getAtr() {
        return atr;
    }

    public byte[] getHistBytes() {
        return histBytes;
    }
}
