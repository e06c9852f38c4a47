/*
 * Lists where a barcode's HRI may be placed, each with an int code. A constant is parcelled as its
 * ordinal so a reader can rebuild it through CREATOR. BarCodeFormat holds one of these, with
 * FORMAT_BARCODE_HRI_LOCATION_DOWN as its default.
 */
package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

public enum PrintBarCodeHriLocation implements Parcelable {

    FORMAT_BARCODE_HRI_LOCATION_NONE(0x0000),

    FORMAT_BARCODE_HRI_LOCATION_UP(0x0001),

    FORMAT_BARCODE_HRI_LOCATION_DOWN(0x0002),

    FORMAT_BARCODE_HRI_LOCATION_UP_DOWN(0x0003);

    /**
     * This is the code getBarcodeHriLocation returns. Here it matches the ordinal, so UP_DOWN is 3
     * both ways, but only the ordinal is written to the parcel.
     */
    private int barcodeHriLocation;

    PrintBarCodeHriLocation(int barcodeHriLocation) {

        this.barcodeHriLocation = barcodeHriLocation;
    }

    /**
     * Gets the barcode hri location.
     *
     * @return the barcode hri location
     */
    public final int getBarcodeHriLocation() {

        return barcodeHriLocation;
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(ordinal());
    }

    @Override
    public final int describeContents() {

        return 0;
    }


    public static final Creator<PrintBarCodeHriLocation> CREATOR = new Creator<PrintBarCodeHriLocation>() {
        @Override
        public PrintBarCodeHriLocation createFromParcel(Parcel in) {

            int ordinal = in.readInt();
            // Searches the four constants in order. A read int such as -1 or 4 finds none and
            // falls through to null.
            for (PrintBarCodeHriLocation printBarCodeHriLocation : PrintBarCodeHriLocation.values()) {
                if (printBarCodeHriLocation.ordinal() == ordinal) {
                    return printBarCodeHriLocation;
                }
            }

            return null;
        }

        @Override
        public PrintBarCodeHriLocation[] newArray(int size) {

            return new PrintBarCodeHriLocation[size];
        }

    };

}
