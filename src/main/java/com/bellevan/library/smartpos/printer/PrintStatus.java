package com.bellevan.library.smartpos.printer;

/**
 * Printer state as getStatus reports it.
 */
public class PrintStatus {
    private int mGray;
    private boolean mIsHavePaper;
    private int mTemperature;
    private boolean mIsLowBattery;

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

    public boolean getmIsLowBattery() {
        return mIsLowBattery;
    }

    public void setmIsLowBattery(boolean mIsLowBattery) {
        this.mIsLowBattery = mIsLowBattery;
    }
}
