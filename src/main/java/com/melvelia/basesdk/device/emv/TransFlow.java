/*
 * Lists transaction flows, each with an int code from 0x01 to 0x05, and lets them cross a Parcel.
 * valueOf(int) scans for the code and returns null when none matches, for example 0x00. Parcels
 * carry the ordinal, which here is always the code minus one, so SDK_ICC_EC_LOAD is written as 3.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

public enum TransFlow implements Parcelable {
    /** 全流程	*/
    SDK_ICC_ALL_FLOW(0x01),
    /** 简易流程	*/
    SDK_ICC_EASY_FLOW(0x02),
    /** 电子现金余额查询流程	*/
    SDK_ICC_EC_QUERY(0x03),
    /** 电子现金圈存流程	*/
    SDK_ICC_EC_LOAD(0x04),
    /** 日志流程	*/
    SDK_ICC_READLOG(0x05);

    private final int flow;

    private TransFlow(int flow) {
        this.flow = flow;
    }

    public final int getFlow() {
        return this.flow;
    }

    public static TransFlow valueOf(int id) {
        for (TransFlow s : values()) {
            if (s.getFlow() == id) {
                return s;
            }
        }
        return null;
    }

    public static final Parcelable.Creator<TransFlow> CREATOR = new Parcelable.Creator<TransFlow>() {
        @Override
        public TransFlow createFromParcel(Parcel source) {
            // An index outside 0 to 4 returns null rather than throwing.
            int ordinal = source.readInt();
            for (TransFlow type : values()) {
                if (type.ordinal() == ordinal) {
                    return type;
                }
            }
            return null;
        }
        @Override
        public TransFlow[] newArray(int size) {
            return new TransFlow[size];
        }
    };


    @Override
    public final int describeContents() {
        return 0;
    }
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
