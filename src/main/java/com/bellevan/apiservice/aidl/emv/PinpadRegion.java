package com.bellevan.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the PIN pad keys are on screen, for the secure PIN entry.
 */
public class PinpadRegion implements Parcelable {
    private KeyRegion keyboardRegion;
    private List<KeyRegion> funcKeyList = new ArrayList<>();
    private List<KeyRegion> numKeyList = new ArrayList<>();

    public PinpadRegion() {
    }

    protected PinpadRegion(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<PinpadRegion> CREATOR = new Creator<PinpadRegion>() {
        @Override
        public PinpadRegion createFromParcel(Parcel in) {
            return new PinpadRegion(in);
        }

        @Override
        public PinpadRegion[] newArray(int size) {
            return new PinpadRegion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(keyboardRegion, flags);
        dest.writeTypedList(funcKeyList);
        dest.writeTypedList(numKeyList);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel in) {
        keyboardRegion = in.readParcelable(KeyRegion.class.getClassLoader());
        funcKeyList = in.createTypedArrayList(KeyRegion.CREATOR);
        numKeyList = in.createTypedArrayList(KeyRegion.CREATOR);
    }

    public void setKeyboardRegion(KeyRegion keyboardRegion) {
        this.keyboardRegion = keyboardRegion;
    }

    public void setFuncKeyList(List<KeyRegion> funcKeyList) {
        this.funcKeyList = funcKeyList;
    }

    public void setNumKeyList(List<KeyRegion> numKeyList) {
        this.numKeyList = numKeyList;
    }
}
