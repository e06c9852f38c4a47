package com.pos.sdk.printer.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Numbers of one table row, one a column (column widths or alignments).
 */
public class MultipleDigitPrintItemParam implements Parcelable {
    private int[] digits;

    public MultipleDigitPrintItemParam() {
    }

    public MultipleDigitPrintItemParam(int[] digits) {
        this.digits = digits;
    }

    protected MultipleDigitPrintItemParam(Parcel in) {
        digits = in.createIntArray();
    }

    public int[] getDigits() {
        return digits;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(digits);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MultipleDigitPrintItemParam> CREATOR = new Creator<MultipleDigitPrintItemParam>() {
        @Override
        public MultipleDigitPrintItemParam createFromParcel(Parcel in) {
            return new MultipleDigitPrintItemParam(in);
        }

        @Override
        public MultipleDigitPrintItemParam[] newArray(int size) {
            return new MultipleDigitPrintItemParam[size];
        }
    };
}
