package com.pos.sdk.printerk9.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A CODE 128 barcode item of a K9 print job: content, size in dots and alignment.
 */
public class BarCodePrintItemParam implements Parcelable {
    private String barcodeContent;
    private int width = 320;
    private int height = 80;
    private PrintItemAlign itemAlign = PrintItemAlign.CENTER;

    public BarCodePrintItemParam() {
    }

    protected BarCodePrintItemParam(Parcel in) {
        barcodeContent = in.readString();
        width = in.readInt();
        height = in.readInt();
        itemAlign = readAlign(in);
    }

    public void setBarcodeContent(String barcodeContent) {
        this.barcodeContent = barcodeContent;
    }

    public String getBarcodeContent() {
        return barcodeContent;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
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
        dest.writeString(barcodeContent);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(itemAlign == null ? -1 : itemAlign.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BarCodePrintItemParam> CREATOR = new Creator<BarCodePrintItemParam>() {
        @Override
        public BarCodePrintItemParam createFromParcel(Parcel in) {
            return new BarCodePrintItemParam(in);
        }

        @Override
        public BarCodePrintItemParam[] newArray(int size) {
            return new BarCodePrintItemParam[size];
        }
    };
}
