package com.pos.sdk.printer.param;

import android.os.Parcel;
import android.os.Parcelable;
import android.graphics.Bitmap;

/**
 * A picture to print.
 */
public class BitmapPrintItemParam implements Parcelable {
    private Bitmap bitmap;

    public BitmapPrintItemParam() {
    }

    public BitmapPrintItemParam(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    protected BitmapPrintItemParam(Parcel in) {
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bitmap, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BitmapPrintItemParam> CREATOR = new Creator<BitmapPrintItemParam>() {
        @Override
        public BitmapPrintItemParam createFromParcel(Parcel in) {
            return new BitmapPrintItemParam(in);
        }

        @Override
        public BitmapPrintItemParam[] newArray(int size) {
            return new BitmapPrintItemParam[size];
        }
    };
}
