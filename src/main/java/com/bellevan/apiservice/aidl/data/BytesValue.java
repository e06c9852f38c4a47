package com.bellevan.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for a byte array that a service call fills in.
 */
public class BytesValue implements Parcelable {
    private byte[] data;

    public BytesValue() {
    }

    protected BytesValue(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<BytesValue> CREATOR = new Creator<BytesValue>() {
        @Override
        public BytesValue createFromParcel(Parcel in) {
            return new BytesValue(in);
        }

        @Override
        public BytesValue[] newArray(int size) {
            return new BytesValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel in) {
        data = in.createByteArray();
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
