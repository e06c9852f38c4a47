/*
 * Wraps a list of byte arrays for Parcel transport, writing each array as an int length followed
 * by its bytes with no leading count, and reading arrays back until the parcel has no data left.
 */
package com.cylalix.smartpos.service;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ByteArray implements Parcelable {

    private List<byte[]> byteArray;

    public List<byte[]> getByteArray() {

        return byteArray;
    }

    public void setByteArray(List<byte[]> byteArray) {

        this.byteArray = byteArray;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ByteArray(List<byte[]> byteArray) {

        this.byteArray = byteArray;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null list or null element throws NullPointerException; an empty list writes nothing.
        for (byte[] data : byteArray) {
            parcel.writeInt(data.length);

            for (int j = 0; j < data.length; j++) {
                parcel.writeByte(data[j]);
            }
        }
    }

    public static final Creator<ByteArray> CREATOR = new Creator<ByteArray>() {

        @Override
        public ByteArray[] newArray(int size) {
            return new ByteArray[size];
        }

        @Override
        public ByteArray createFromParcel(Parcel parcel) {

            List<byte[]> byteList = new ArrayList<byte[]>();

            // With no count written, this loop consumes everything left in the parcel, so the
            // object must be the last thing in it.
            while (parcel.dataAvail() > 0) {
                int len = parcel.readInt();
                if (len < 0 || len > parcel.dataAvail()) {
                    throw new BadParcelableException("Invalid byte array length: " + len);
                }

                // Zero-length arrays pass the check and come back empty.
                ByteBuffer byteBuffer = ByteBuffer.allocate(len);

                for (int j = 0; j < len; j++) {
                    byteBuffer.put(parcel.readByte());
                }

                byteList.add(byteBuffer.array());
            }

            return new ByteArray(byteList);
        }
    };
}
