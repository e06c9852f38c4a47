package com.bellevan.apiservice.aidl.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Printer state: gray level, paper present, head temperature and low battery.
 */
public class StatusPrinter implements Parcelable {
    private int mGray;
    private boolean mIsHavePaper;
    private int mTemperature;
    private boolean mIsLowBaterry;

    public StatusPrinter() {
    }

    protected StatusPrinter(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<StatusPrinter> CREATOR = new Creator<StatusPrinter>() {
        @Override
        public StatusPrinter createFromParcel(Parcel in) {
            return new StatusPrinter(in);
        }

        @Override
        public StatusPrinter[] newArray(int size) {
            return new StatusPrinter[size];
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
        dest.writeInt(mIsLowBaterry ? 1 : 0);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel in) {
        mGray = in.readInt();
        mIsHavePaper = in.readInt() != 0;
        mTemperature = in.readInt();
        mIsLowBaterry = in.readInt() != 0;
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

    public boolean getmIsLowBaterry() {
        return mIsLowBaterry;
    }

    public void setmIsLowBaterry(boolean mIsLowBaterry) {
        this.mIsLowBaterry = mIsLowBaterry;
    }
}
