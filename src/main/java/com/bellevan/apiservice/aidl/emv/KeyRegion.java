package com.bellevan.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Screen rectangle of one PIN pad key, with the key code it stands for (1 OK, 3 Del,
 * 4 Cancel, 5 a digit, 0 the whole pad).
 */
public class KeyRegion implements Parcelable {
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int keyCode;

    public KeyRegion() {
    }

    public KeyRegion(int left, int top, int right, int bottom, int keyCode) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.keyCode = keyCode;
    }

    protected KeyRegion(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<KeyRegion> CREATOR = new Creator<KeyRegion>() {
        @Override
        public KeyRegion createFromParcel(Parcel in) {
            return new KeyRegion(in);
        }

        @Override
        public KeyRegion[] newArray(int size) {
            return new KeyRegion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(right);
        dest.writeInt(bottom);
        dest.writeInt(keyCode);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel in) {
        left = in.readInt();
        top = in.readInt();
        right = in.readInt();
        bottom = in.readInt();
        keyCode = in.readInt();
    }
}
