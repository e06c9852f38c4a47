package com.bellevan.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The cardholder verification method the kernel asks for: 0x01 offline plain PIN,
 * 0x02 online PIN, 0x04 offline enciphered PIN, other codes for signature or no CVM.
 */
public class CVMMethod implements Parcelable {
    private int CVM;

    public CVMMethod() {
    }

    protected CVMMethod(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<CVMMethod> CREATOR = new Creator<CVMMethod>() {
        @Override
        public CVMMethod createFromParcel(Parcel in) {
            return new CVMMethod(in);
        }

        @Override
        public CVMMethod[] newArray(int size) {
            return new CVMMethod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CVM);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel in) {
        CVM = in.readInt();
    }

    public int getCVM() {
        return CVM;
    }

    public void setCVM(int CVM) {
        this.CVM = CVM;
    }
}
