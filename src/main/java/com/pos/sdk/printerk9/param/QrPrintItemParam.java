package com.pos.sdk.printerk9.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A QR code item of a K9 print job: content, width in dots and alignment.
 */
public class QrPrintItemParam implements Parcelable {
    private String QRCode;
    private int qrWidth = 200;
    private PrintItemAlign itemAlign = PrintItemAlign.CENTER;

    public QrPrintItemParam() {
    }

    protected QrPrintItemParam(Parcel in) {
        QRCode = in.readString();
        qrWidth = in.readInt();
        itemAlign = readAlign(in);
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQrWidth(int qrWidth) {
        this.qrWidth = qrWidth;
    }

    public int getQrWidth() {
        return qrWidth;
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
        dest.writeString(QRCode);
        dest.writeInt(qrWidth);
        dest.writeInt(itemAlign == null ? -1 : itemAlign.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QrPrintItemParam> CREATOR = new Creator<QrPrintItemParam>() {
        @Override
        public QrPrintItemParam createFromParcel(Parcel in) {
            return new QrPrintItemParam(in);
        }

        @Override
        public QrPrintItemParam[] newArray(int size) {
            return new QrPrintItemParam[size];
        }
    };
}
