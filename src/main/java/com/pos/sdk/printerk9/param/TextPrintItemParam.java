package com.pos.sdk.printerk9.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text item of a K9 print job: the text, its size in dots and its alignment.
 */
public class TextPrintItemParam implements Parcelable {
    private String content;
    private int textSize = 24;
    private PrintItemAlign itemAlign = PrintItemAlign.LEFT;

    public TextPrintItemParam() {
    }

    protected TextPrintItemParam(Parcel in) {
        content = in.readString();
        textSize = in.readInt();
        itemAlign = readAlign(in);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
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
        dest.writeString(content);
        dest.writeInt(textSize);
        dest.writeInt(itemAlign == null ? -1 : itemAlign.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TextPrintItemParam> CREATOR = new Creator<TextPrintItemParam>() {
        @Override
        public TextPrintItemParam createFromParcel(Parcel in) {
            return new TextPrintItemParam(in);
        }

        @Override
        public TextPrintItemParam[] newArray(int size) {
            return new TextPrintItemParam[size];
        }
    };
}
