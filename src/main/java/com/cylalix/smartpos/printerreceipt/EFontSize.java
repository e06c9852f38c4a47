package com.cylalix.smartpos.printerreceipt;

import android.os.Parcelable;

/**
 * Glyph sizes as width then height, in the order the name gives them: FONT_24_48 is 24 wide and 48
 * high, FONT_48_24 the reverse. Parcelled by ordinal, so new sizes belong at the end of the list.
 */
public enum EFontSize implements Parcelable {
    /** Font size */
    FONT_16_16(16, 16),
    /** Font size */
    FONT_16_32(16, 32),
    /** Font size */
    FONT_24_24(24, 24),
    /** Font size */
    FONT_24_48(24, 48),
    /** Font size */
    FONT_32_16(32, 16),
    /** Font size */
    FONT_32_32(32, 32),
    /** Font size */
    FONT_32_64(32, 64),
    /** Font size */
    FONT_48_24(48, 24),
    /** Font size */
    FONT_48_48(48, 48),
    /** Font size */
    FONT_48_96(48, 96),
    /** Font size */
    FONT_64_32(64, 32),
    /** Font size */
    FONT_64_64(64, 64),
    /** Font size */
    FONT_72_72(72, 72),
    /** Font size */
    FONT_96_48(96, 48),
    /** Font size */
    FONT_96_96(96, 96);

    private final int width;
    private final int height;

    EFontSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public static final Creator<EFontSize> CREATOR = new Creator<EFontSize>() {
        @Override
        public EFontSize createFromParcel(android.os.Parcel in) {
            return EFontSize.values()[in.readInt()];
        }

        @Override
        public EFontSize[] newArray(int size) {
            return new EFontSize[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
