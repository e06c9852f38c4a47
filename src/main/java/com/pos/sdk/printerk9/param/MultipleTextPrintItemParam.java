package com.pos.sdk.printerk9.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of text items of a K9 print job, side by side in columns weighted by the weights.
 */
public class MultipleTextPrintItemParam implements Parcelable {
    private TextPrintItemParam[] items;
    private int[] weights;

    public MultipleTextPrintItemParam() {
    }

    public MultipleTextPrintItemParam(TextPrintItemParam[] items, int[] weights) {
        this.items = items;
        this.weights = weights;
    }

    protected MultipleTextPrintItemParam(Parcel in) {
        items = in.createTypedArray(TextPrintItemParam.CREATOR);
        weights = in.createIntArray();
    }

    public TextPrintItemParam[] getItems() {
        return items;
    }

    public int[] getWeights() {
        return weights;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(items, flags);
        dest.writeIntArray(weights);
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
