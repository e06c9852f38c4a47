/*
 * Grayscale levels, each with a scale factor relative to the normal level of 1.0, ranging from
 * 0.75 to 1.3. Like the other enums, it is written to a parcel by ordinal.
 */
package com.cylalix.smartpos.printerreceipt;

import android.os.Parcelable;

public enum EGrayscale implements Parcelable {

    /** Grayscale */
    LOWER_P25(0.75f),
    /** Grayscale */
    LOWER_P15(0.85f),
    /** Grayscale */
    LOWER_P5(0.95f),
    /** Grayscale */
    GRADE_NORMAL(1.0f),
    /** Grayscale */
    HIGHER_P10(1.1f),
    /** Grayscale */
    HIGHER_P20(1.2f),
    /** Grayscale */
    HIGHER_P30(1.3f);

    /**
     * Multiplier for the level. The number in each name is the percent offset from 1.0, so
     * LOWER_P15 is 0.85 and HIGHER_P20 is 1.2.
     */
    private final float scale;

    EGrayscale(float scale) {
        this.scale = scale;
    }

    public final float getScale() {
        return scale;
    }

    public static final Creator<EGrayscale> CREATOR = new Creator<EGrayscale>() {
        @Override
        public EGrayscale createFromParcel(android.os.Parcel in) {
            return EGrayscale.values()[in.readInt()];
        }

        @Override
        public EGrayscale[] newArray(int size) {
            return new EGrayscale[size];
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
