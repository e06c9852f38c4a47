package com.bellevan.apiservice.aidl.led;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Colour of one LED of the ring as 0xRRGGBB.
 */
public class LedConfig implements Parcelable {
    private int color;

    public LedConfig() {
    }

    protected LedConfig(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<LedConfig> CREATOR = new Creator<LedConfig>() {
        @Override
        public LedConfig createFromParcel(Parcel in) {
            return new LedConfig(in);
        }

        @Override
        public LedConfig[] newArray(int size) {
            return new LedConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel in) {
        color = in.readInt();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
