/*
 * Horizontal alignment for receipt content, written to a parcel as its ordinal.
 */
package com.cylalix.smartpos.printerreceipt;

import android.os.Parcelable;

public enum EAlign implements Parcelable {
    /** Alignment */
    LEFT,
    /** Alignment */
    CENTER,
    /** Alignment */
    RIGHT;

    /**
     * Reads the ordinal and indexes values(). Reordering or removing constants therefore changes
     * what a stored parcel decodes to, and an out-of-range ordinal throws.
     */
    public static final Creator<EAlign> CREATOR = new Creator<EAlign>() {
        @Override
        public EAlign createFromParcel(android.os.Parcel in) {
            return EAlign.values()[in.readInt()];
        }

        @Override
        public EAlign[] newArray(int size) {
            return new EAlign[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
