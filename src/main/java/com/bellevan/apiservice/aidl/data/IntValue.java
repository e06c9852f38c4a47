package com.bellevan.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one int that a service call fills in.
 */
public class IntValue implements Parcelable {
    private int data;

    public IntValue() {
    }

    protected IntValue(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<IntValue> CREATOR = new Creator<IntValue>() {
        @Override
        public IntValue createFromParcel(Parcel in) {
            return new IntValue(in);
        }

        @Override
        public IntValue[] newArray(int size) {
            return new IntValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(data);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel in) {
        data = in.readInt();
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
