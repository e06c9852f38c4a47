/*
 * Enumerates nine barcode types with int codes and parcels each as its ordinal, which CREATOR
 * decodes again by scanning values(). BarCodeFormat defaults to BARCODE_TYPE_CODE39, which sits at
 * ordinal 4 and carries code 4.
 */
package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

public enum PrintBarCodeType implements Parcelable {

    BARCODE_TYPE_UPC_A(0x0000),

    BARCODE_TYPE_UPC_E(0x0001),

    BARCODE_TYPE_JAN13(0x0002),

    BARCODE_TYPE_JAN8(0x0003),

    BARCODE_TYPE_CODE39(0x0004),

    BARCODE_TYPE_ITF(0x0005),

    BARCODE_TYPE_CODABAR(0x0006),

    BARCODE_TYPE_CODE93(0x0007),

    BARCODE_TYPE_CODE128(0x0008);

    private int barcodeType;

    PrintBarCodeType(int barcodeType) {

        this.barcodeType = barcodeType;
    }

    /**
     * Gets the barcode type.
     *
     * @return the barcode type
     */
    public final int getBarcodeType() {

        return barcodeType;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        // Writes ordinal(), so inserting a constant before CODE128 would shift its parcelled value
        // from 8 to 9 even if its code stayed 8.
        dest.writeInt(ordinal());
    }

    @Override
    public final int describeContents() {

        return 0;
    }


    public static final Creator<PrintBarCodeType> CREATOR = new Creator<PrintBarCodeType>() {
        @Override
        public PrintBarCodeType createFromParcel(Parcel in) {

            int ordinal = in.readInt();
            for (PrintBarCodeType printBarCodeType : PrintBarCodeType.values()) {
                if (printBarCodeType.ordinal() == ordinal) {
                    return printBarCodeType;
                }
            }

            // Reached for any int outside 0..8, so callers receive null, not a default type.
            return null;
        }

        @Override
        public PrintBarCodeType[] newArray(int size) {

            return new PrintBarCodeType[size];
        }

    };

}
