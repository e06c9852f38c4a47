/*
 * Parcelable holder for a PIN pad layout: one region for the whole keyboard plus lists of
 * function-key and number-key regions, each an IKeyRegion. It is passed as an argument of
 * IPinpad.startPinInput. CREATOR rebuilds it through readFromParcel, which must read the fields in
 * the same order writeToParcel writes them.
 */
package com.jaltedex.service.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IPinpadRegion implements Parcelable {
    public static final Parcelable.Creator<IPinpadRegion> CREATOR = new Parcelable.Creator<IPinpadRegion>() {
        @Override // android.os.Parcelable.Creator
        public IPinpadRegion createFromParcel(Parcel parcel) {
            return new IPinpadRegion(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public IPinpadRegion[] newArray(int i) {
            return new IPinpadRegion[i];
        }
    };
    /**
     * All three fields stay null until they are set or read from a parcel. The getters return
     * these lists themselves, so a caller's changes show up in this object.
     */
    private List<IKeyRegion> mFuncKeyList;
    private IKeyRegion mKeyboardRegion;
    private List<IKeyRegion> mNumKeyList;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public List<IKeyRegion> getNumKeyList() {
        return this.mNumKeyList;
    }

    public IKeyRegion getKeyboardRegion() {
        return this.mKeyboardRegion;
    }

    public List<IKeyRegion> getFuncKeyList() {
        return this.mFuncKeyList;
    }

    public void setNumKeyList(List<IKeyRegion> list) {
        this.mNumKeyList = list;
    }

    public void setKeyboardRegion(IKeyRegion iKeyRegion) {
        this.mKeyboardRegion = iKeyRegion;
    }

    public void setFuncKeyList(List<IKeyRegion> list) {
        this.mFuncKeyList = list;
    }

    public IPinpadRegion() {
    }

    public IPinpadRegion(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * The order is keyboard region, then function keys, then number keys. Swapping lines here or
     * in writeToParcel alone would put function-key regions into the number list. A null list
     * written by writeTypedList is read back as null.
     */
    public void readFromParcel(Parcel parcel) {
        this.mKeyboardRegion = (IKeyRegion) parcel.readParcelable(IKeyRegion.class.getClassLoader());
        this.mFuncKeyList = parcel.createTypedArrayList(IKeyRegion.CREATOR);
        this.mNumKeyList = parcel.createTypedArrayList(IKeyRegion.CREATOR);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.mKeyboardRegion, i);
        parcel.writeTypedList(this.mFuncKeyList);
        parcel.writeTypedList(this.mNumKeyList);
    }
}
