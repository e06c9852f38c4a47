/*
 * Lists text line decorations, each with an int code. A constant is sent through a Parcel as its
 * ordinal and rebuilt by CREATOR's lookup over values(). TextFormat uses it, with FORMAT_NORMAL as
 * its default.
 */
package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

public enum PrintFontLineThrough implements Parcelable {

    FORMAT_NORMAL(0x0000),

    FORMAT_STRIKE_THROUGH(0x0001),

    FORMAT_STRIKE_THROUGH_BROKEN(0x0002),

    FORMAT_UNDERLINE(0x0003);

    /**
     * This is the value getLineThrough reports. The codes run 0..3 in declaration order, so
     * FORMAT_UNDERLINE is 3 both as code and as ordinal.
     */
    private int lineThrough;

    PrintFontLineThrough(int lineThrough) {

        this.lineThrough = lineThrough;
    }

    /**
     * Gets the line through.
     *
     * @return the line through
     */
    public final int getLineThrough() {

        return lineThrough;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(ordinal());
    }

    @Override
    public final int describeContents() {

        return 0;
    }

    public static final Creator<PrintFontLineThrough> CREATOR = new Creator<PrintFontLineThrough>() {
        @Override
        public PrintFontLineThrough createFromParcel(Parcel in) {

            int ordinal = in.readInt();
            for (PrintFontLineThrough fontLineThrough : PrintFontLineThrough.values()) {
                if (fontLineThrough.ordinal() == ordinal) {
                    return fontLineThrough;
                }
            }

            // An unmatched ordinal such as 4 gives null instead of throwing.
            return null;
        }

        @Override
        public PrintFontLineThrough[] newArray(int size) {

            return new PrintFontLineThrough[size];
        }

    };
}
