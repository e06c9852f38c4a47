/*
 * Holds the formatting for one receipt line: font files, charset and font index, size, alignment,
 * bold, paper feed, margins, line spacing and grayscale. The no-argument constructor fills in
 * defaults, the package-private setters change them, and the getters expose them to the rest of
 * the package. It is Parcelable: writeToParcel flattens every field, and the private Parcel
 * constructor rebuilds an instance. That constructor puts the same defaults back whenever a string
 * arrives null or empty, the index is not positive, or an enum is missing.
 */
package com.cylalix.smartpos.printerreceipt;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentAttr implements Parcelable {
    /**
     * Both default paths name the same file, so normal and bold text load from one font unless
     * setFontLibrary supplies another.
     */
    public static final String FONT_LIBRARY_PATH = "/system/fonts/FONT_TP30LM_V01.00.00.R9440.bin";
    public static final String FONT_BOLD_LIBRARY_PATH = "/system/fonts/FONT_TP30LM_V01.00.00.R9440.bin";
    private String fontPath;
    private String boldFontPath;
    private String charset;
    private int fontIndex;
    private EFontSize fontSize;
    private EAlign align;
    private boolean bold;
    private int feedPaperMm;
    private int marginLeft;
    private int marginTop;
    private int lineSpace;
    private EGrayscale grayscale;

    /**
     * Numeric fields not assigned here start at zero and bold starts at false, so a fresh instance
     * has no feed, no margins and no extra line spacing.
     */
    public ContentAttr() {
        fontPath = FONT_LIBRARY_PATH;
        boldFontPath = FONT_BOLD_LIBRARY_PATH;
        charset = "GBK";
        fontIndex = 2;
        fontSize = EFontSize.FONT_24_24;
        align = EAlign.LEFT;
        grayscale = EGrayscale.GRADE_NORMAL;
    }

    void setGrayscale(EGrayscale grayscale) {
        this.grayscale = grayscale;
    }

    void setFeedPaperMm(int mm) {
        feedPaperMm = mm;
    }

    void setFontLibrary(String font, String boldFont, String charset, int index) {
        fontPath = font;
        boldFontPath = boldFont;
        this.charset = charset;
        // A non-positive index falls back to the default 2: index 0 or -3 stores 2, while index 5
        // stores 5. The three strings are stored as given, without checks.
        fontIndex = index <= 0 ? 2 : index;
    }

    void setLineSpace(int space) {
        lineSpace = space;
    }

    void setMarginTop(int margin) {
        marginTop = margin;
    }

    void setAlign(EAlign align) {
        this.align = align;
    }

    void setFontSize(EFontSize size) {
        fontSize = size;
    }

    void setBold(boolean bold) {
        this.bold = bold;
    }

    void setMarginLeft(int margin) {
        marginLeft = margin;
    }

    int getFeedPaperMm() {
        return feedPaperMm;
    }

    int getMarginTop() {
        return marginTop;
    }

    int getMarginLeft() {
        return marginLeft;
    }

    int getLineSpace() {
        return lineSpace;
    }

    EFontSize getFontSize() {
        return fontSize;
    }

    /**
     * Returns only the width of the size pair: FONT_24_24 gives 24, FONT_16_32 gives 16 and
     * FONT_48_24 gives 48.
     */
    int getFontSizeValue() {
        return fontSize.getWidth();
    }

    EAlign getAlign() {
        return align;
    }

    EGrayscale getGrayscale(){
        return grayscale;
    }

    String getCharset() {
        return charset;
    }

    String getFontPath() {
        return fontPath;
    }

    int getFontIndex() {
        return fontIndex;
    }

    String getBoldFontPath() {
        return boldFontPath;
    }

    boolean isBold() {
        return bold;
    }

    public static final Creator<ContentAttr> CREATOR = new Creator<ContentAttr>() {
        @Override
        public ContentAttr createFromParcel(Parcel in) {
            return new ContentAttr(in);
        }

        @Override
        public ContentAttr[] newArray(int size) {
            return new ContentAttr[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the order the Parcel constructor reads. The enums go through
     * writeParcelable so that their own CREATOR handles them.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(fontPath);
        dest.writeString(boldFontPath);
        dest.writeString(charset);
        dest.writeInt(fontIndex);
        dest.writeParcelable(fontSize, 0);
        dest.writeParcelable(align, 0);
        dest.writeInt(bold ? 1 : 0);
        dest.writeInt(feedPaperMm);
        dest.writeInt(marginLeft);
        dest.writeInt(marginTop);
        dest.writeInt(lineSpace);
        dest.writeParcelable(grayscale, 0);
    }


    /**
     * Each value read is checked and replaced by the constructor default when it is unusable, so a
     * parcel with empty strings or a zero index still yields a usable attribute set.
     */
    private ContentAttr(android.os.Parcel in) {
        fontPath = in.readString();
        if (fontPath == null || fontPath.isEmpty()) {
            fontPath = FONT_LIBRARY_PATH;
        }
        boldFontPath = in.readString();
        if (boldFontPath == null || boldFontPath.isEmpty()) {
            boldFontPath = FONT_BOLD_LIBRARY_PATH;
        }
        charset = in.readString();
        if (charset == null || charset.isEmpty()) {
            charset = "GBK";
        }
        fontIndex = in.readInt();
        if (fontIndex <= 0) {
            fontIndex = 2;
        }
        // The enum's class loader is passed so that readParcelable can find its CREATOR.
        fontSize = in.readParcelable(EFontSize.class.getClassLoader());
        if (fontSize == null) {
            fontSize = EFontSize.FONT_24_24;
        }
        align = in.readParcelable(EAlign.class.getClassLoader());
        if (align == null) {
            align = EAlign.LEFT;
        }
        bold = in.readByte() != 0;
        feedPaperMm = in.readInt();
        marginLeft = in.readInt();
        marginTop = in.readInt();
        lineSpace = in.readInt();
        grayscale = in.readParcelable(EGrayscale.class.getClassLoader());
        if (grayscale == null) {
            grayscale = EGrayscale.GRADE_NORMAL;
        }
    }
}
