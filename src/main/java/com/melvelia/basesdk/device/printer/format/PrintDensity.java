/*
 * Five density steps, from lighter to darker, each tied to an int code 0 through 4 and parcelled
 * as its ordinal. createFromParcel rebuilds a constant by comparing the read int with each ordinal
 * in turn.
 */
package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

public enum PrintDensity implements Parcelable {
    /** The lighter. */
    FORMAT_DENSITY_LIGHTER(0x0000),
    /** The light. */
    FORMAT_DENSITY_LIGHT(0x0001),
    /** The medium. */
    FORMAT_DENSITY_MEDIUM(0x0002),
    /** The dark. */
    FORMAT_DENSITY_DARK(0x0003),
    /** The darker. */
    FORMAT_DENSITY_DARKER(0x0004);

    private int density;

    PrintDensity(int density) {

        this.density = density;
    }

    /**
     * Gets the density.
     *
     * @return the density
     */
    public final int getDensity() {

        return density;
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        // The ordinal, not getDensity(), is what goes into the parcel. Both are 2 for
        // FORMAT_DENSITY_MEDIUM only because the codes follow declaration order.
        dest.writeInt(ordinal());
    }

    @Override
    public final int describeContents() {

        return 0;
    }

    public static final Creator<PrintDensity> CREATOR = new Creator<PrintDensity>() {
        @Override
        public PrintDensity createFromParcel(Parcel in) {

            int ordinal = in.readInt();
            for (PrintDensity printDensity : PrintDensity.values()) {
                if (printDensity.ordinal() == ordinal) {
                    return printDensity;
                }
            }

            // No constant has an ordinal of 5 or above, or a negative one, so such input returns
            // null.
            return null;
        }

        @Override
        public PrintDensity[] newArray(int size) {

            return new PrintDensity[size];
        }

    };

}
