package com.pos.sdk.printerk9.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture item of a K9 print job: the encoded picture (PNG, JPEG, ...) and its alignment.
 */
public class BitmapPrintItemParam implements Parcelable {
    private byte[] bitmap;
    private PrintItemAlign itemAlign = PrintItemAlign.CENTER;

    public BitmapPrintItemParam() {
    }

    protected BitmapPrintItemParam(Parcel in) {
        bitmap = in.createByteArray();
        itemAlign = readAlign(in);
    }

    public void setBitmap(byte[] bitmap) {
        this.bitmap = bitmap;
    }

    public byte[] getBitmap() {
        return bitmap;
    }

    public void setItemAlign(PrintItemAlign itemAlign) {
        this.itemAlign = itemAlign;
    }

    public PrintItemAlign getItemAlign() {
        return itemAlign;
    }

    private static PrintItemAlign readAlign(Parcel in) {
        int i = in.readInt();
        return i < 0 ? null : PrintItemAlign.values()[i];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(bitmap);
        dest.writeInt(itemAlign == null ? -1 : itemAlign.ordinal());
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
