package com.bellevan.apiservice.aidl.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Printer state of the F100: gray level, paper present and head temperature.
 */
public class StatusPrinterF100 implements Parcelable {
    private int mGray;
    private boolean mIsHavePaper;
    private int mTemperature;

    public StatusPrinterF100() {
    }

    protected StatusPrinterF100(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<StatusPrinterF100> CREATOR = new Creator<StatusPrinterF100>() {
        @Override
        public StatusPrinterF100 createFromParcel(Parcel in) {
            return new StatusPrinterF100(in);
        }

        @Override
        public StatusPrinterF100[] newArray(int size) {
            return new StatusPrinterF100[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mGray);
        dest.writeInt(mIsHavePaper ? 1 : 0);
        dest.writeInt(mTemperature);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel in) {
        mGray = in.readInt();
        mIsHavePaper = in.readInt() != 0;
        mTemperature = in.readInt();
    }

    public int getmGray() {
        return mGray;
    }

    public void setmGray(int mGray) {
        this.mGray = mGray;
    }

    public boolean getmIsHavePaper() {
        return mIsHavePaper;
    }

    public void setmIsHavePaper(boolean mIsHavePaper) {
        this.mIsHavePaper = mIsHavePaper;
    }

    public int getmTemperature() {
        return mTemperature;
    }

    public void setmTemperature(int mTemperature) {
        this.mTemperature = mTemperature;
    }
}
