/*
 * Gives each alignment constant an int code and lets it travel through a Parcel, as the align
 * fields of BarCodeFormat and TextFormat need. Writing stores only the ordinal, and CREATOR reads
 * that int back and scans values() for the constant with that ordinal.
 */
package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Enum Format Align <code>PrintAlign</code>.
 */
public enum PrintAlign implements Parcelable {
    /** The left. */
    FORMAT_ALIGN_LEFT(0x0000),
    /** The center. */
    FORMAT_ALIGN_CENTER(0x0001),
    /** The right. */
    FORMAT_ALIGN_RIGHT(0x0002);

    /**
     * This is the code getAlign returns. For every constant here it equals the ordinal, so
     * FORMAT_ALIGN_RIGHT is 2 either way.
     */
    private int align;

    PrintAlign(int align) {

        this.align = align;
    }

    /**
     * Gets the align.
     *
     * @return the align
     */
    public final int getAlign() {

        return align;
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        // Sends the declaration position, not the align code, so reordering the constants changes
        // which value the reading side rebuilds.
        dest.writeInt(ordinal());
    }

    @Override
    public final int describeContents() {

        return 0;
    }


    public static final Creator<PrintAlign> CREATOR = new Creator<PrintAlign>() {
        @Override
        public PrintAlign createFromParcel(Parcel in) {

            int ordinal = in.readInt();
            for (PrintAlign printAlign : PrintAlign.values()) {
                if (printAlign.ordinal() == ordinal) {
                    return printAlign;
                }
            }

            // Any ordinal outside 0..2, such as 3, matches nothing and yields null rather than an
            // exception.
            return null;
        }

        @Override
        public PrintAlign[] newArray(int size) {

            return new PrintAlign[size];
        }

    };

}
