/*
 * Carries a list of byte arrays across an Android Parcel. Each array is written as an int length
 * followed by its bytes, with no count of arrays in front, so the reader keeps taking entries
 * until the parcel has no data left.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ByteArray implements Parcelable {

    private List<byte[]> byteArray;

    public ByteArray(List<byte[]> byteArray) {
        this.byteArray = byteArray;
    }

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入内容
        for (byte[] bytes : byteArray) {
            dest.writeInt(bytes.length);
            for (byte b : bytes) {
                dest.writeByte(b);
            }
        }
    }

    public static final Creator<ByteArray> CREATOR = new Creator<ByteArray>() {

        public ByteArray createFromParcel(Parcel source) {
            List<byte[]> byteArrayList = new ArrayList<byte[]>();
            // The loop ends only when dataAvail() reaches 0, so this object must be the last thing
            // in the parcel; for example, arrays of 2 and 3 bytes are written as 2,b,b,3,b,b,b and
            // read back as two entries.
            while (source.dataAvail() > 0) {
                // 读取数组长度
                int length = source.readInt();
                ByteBuffer byteBuffer = ByteBuffer.allocate(length);
                for (int i = 0; i < length; i++) {
                    byteBuffer.put(source.readByte());
                }
                byteArrayList.add(byteBuffer.array());
            }
            return new ByteArray(byteArrayList);
        }

        public ByteArray[] newArray(int size) {
            return new ByteArray[size];
        }
    };
}
