package com.bellevan.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for an int array that a service call fills in.
 */
public class IntArrayValue implements Parcelable {
    private int[] data;

    public IntArrayValue() {
    }

    protected IntArrayValue(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<IntArrayValue> CREATOR = new Creator<IntArrayValue>() {
        @Override
        public IntArrayValue createFromParcel(Parcel in) {
            return new IntArrayValue(in);
        }

        @Override
        public IntArrayValue[] newArray(int size) {
            return new IntArrayValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(data);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel in) {
        data = in.createIntArray();
    }

    public int[] getData() {
        return data;
    }

    public void setData(int[] data) {
        this.data = data;
    }
}
