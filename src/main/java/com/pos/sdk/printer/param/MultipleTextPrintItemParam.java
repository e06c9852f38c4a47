package com.pos.sdk.printer.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The texts of one table row, one a column.
 */
public class MultipleTextPrintItemParam implements Parcelable {
    private String[] texts;

    public MultipleTextPrintItemParam() {
    }

    public MultipleTextPrintItemParam(String[] texts) {
        this.texts = texts;
    }

    protected MultipleTextPrintItemParam(Parcel in) {
        texts = in.createStringArray();
    }

    public String[] getTexts() {
        return texts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(texts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MultipleTextPrintItemParam> CREATOR = new Creator<MultipleTextPrintItemParam>() {
        @Override
        public MultipleTextPrintItemParam createFromParcel(Parcel in) {
            return new MultipleTextPrintItemParam(in);
        }

        @Override
        public MultipleTextPrintItemParam[] newArray(int size) {
            return new MultipleTextPrintItemParam[size];
        }
    };
}
