/*
 * Holds the drawing settings of one key (the ints x, y, w and h, a function string and a text,
 * text size, text, background and stroke colours, and stroke width) and carries them across
 * processes as a Parcelable. writeToParcel and the private Parcel constructor must keep the same
 * field order, and CREATOR ties them together for the system.
 */
package com.cylalix.tysecuritypin.customkeyboard.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public class KeyInfo implements Parcelable {

    private int x;
    private int y;
    private int w;
    private int h;
    private String keyFuc;
    private String keyText;
    private int txvSize;
    private int txvColor;
    private int bgColor;
    private int strokeColor;
    private int strokeWidth;

    // x,y,w,h,keyFuc
    public KeyInfo(int x, int y, int w, int h, String keyFuc) {
        // Fills the styling with defaults: text size 24, black text, white background and a black
        // stroke of width 1.
        this(x, y, w, h, keyFuc, 24, Color.BLACK, Color.WHITE, Color.BLACK, 1);
    }

    /**
     * Neither constructor sets keyText, so it stays null until setKeyText is called.
     */
    public KeyInfo(int x, int y, int w, int h, String keyFuc, int txvSize, int txvColor, int bgColor,
                   int strokeColor, int strokeWidth) {

        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.keyFuc = keyFuc;
        this.txvSize = txvSize;
        this.txvColor = txvColor;
        this.bgColor = bgColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;

    }

    public int getTxvColor() {
        return txvColor;
    }

    public void setTxvColor(int txvColor) {
        this.txvColor = txvColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getTxvSize() {
        return txvSize;
    }

    public void setTxvSize(int txvSize) {
        this.txvSize = txvSize;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getKeyFuc() {
        return keyFuc;
    }

    public void setKeyFuc(String keyFuc) {
        this.keyFuc = keyFuc;
    }

    public String getKeyText() {
        return keyText;
    }

    public void setKeyText(String keyText) {
        this.keyText = keyText;
    }

    @Override
    public String toString() {
        // Lists every field, with keyText shown as null when unset.
        return "KeyInfo{" +
                "x=" + x +
                ", y=" + y +
                ", w=" + w +
                ", h=" + h +
                ", keyFuc='" + keyFuc + '\'' +
                ", keyText='" + keyText + '\'' +
                ", txvSize=" + txvSize +
                ", txvColor=" + txvColor +
                ", bgColor=" + bgColor +
                ", strokeColor=" + strokeColor +
                ", strokeWidth=" + strokeWidth +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping any two ints would
     * shift every later value without error.
     */
    private KeyInfo(Parcel in) {
        this.x = in.readInt();
        this.y = in.readInt();
        this.w = in.readInt();
        this.h = in.readInt();
        // Either string may come back null, since writeString accepts null and keyText is null
        // unless set.
        this.keyFuc = in.readString();
        this.keyText = in.readString();
        this.txvSize = in.readInt();
        this.txvColor = in.readInt();
        this.bgColor = in.readInt();
        this.strokeColor = in.readInt();
        this.strokeWidth = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(w);
        dest.writeInt(h);
        // keyFuc and keyText sit between the first four ints and the style ints; the Parcel
        // constructor depends on this position.
        dest.writeString(keyFuc);
        dest.writeString(keyText);
        dest.writeInt(txvSize);
        dest.writeInt(txvColor);
        dest.writeInt(bgColor);
        dest.writeInt(strokeColor);
        dest.writeInt(strokeWidth);
    }

    /**
     * Rebuilds instances through the private Parcel constructor; newArray only allocates an empty
     * array of the given size.
     */
    public static final Parcelable.Creator<KeyInfo> CREATOR = new Parcelable.Creator<KeyInfo>() {

        @Override
        public KeyInfo[] newArray(int size) {
            return new KeyInfo[size];
        }

        @Override
        public KeyInfo createFromParcel(Parcel source) {
            return new KeyInfo(source);  //use parcelable constructor
        }
    };


}
