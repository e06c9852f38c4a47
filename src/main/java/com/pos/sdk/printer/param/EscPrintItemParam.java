package com.pos.sdk.printer.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw bytes (ESC/POS commands) sent to the printer as they are.
 */
public class EscPrintItemParam implements Parcelable {
    private byte[] data;

    public EscPrintItemParam() {
    }

    public EscPrintItemParam(byte[] data) {
        this.data = data;
    }

    protected EscPrintItemParam(Parcel in) {
        data = in.createByteArray();
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EscPrintItemParam> CREATOR = new Creator<EscPrintItemParam>() {
        @Override
        public EscPrintItemParam createFromParcel(Parcel in) {
            return new EscPrintItemParam(in);
        }

        @Override
        public EscPrintItemParam[] newArray(int size) {
            return new EscPrintItemParam[size];
        }
    };
}
