/*
 * Enumerates receipt-building outcomes, each with a numeric error code, a short message and a
 * longer cause, and passes them through parcels as the constant's ordinal.
 */
package com.cylalix.smartpos.printerreceipt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of processing the information contained in ReceiptObject.
 */
public enum ReceiptResult implements Parcelable {
    ERROR_OTHER(-1001, "", ""),

    ERROR_CONTENT_SIZE(
            -1002,
            "Receipt data overflow",
            "Receipt data exceeds maximum buffer size(50KB) of printer"),

    ERROR_CONTENT_EMPTY(-1003, "Empty data", "Empty data"),

    ERROR_PIC_WIDTH(
            -1021, "Picture's width error", "Picture's width exceed printer's width"),

    ERROR_PIC_FORMAT(
            -1022, "Unsupported Format", "Support Format ARGB_8888 Only"),

    ERROR_PIC_WIDTH_POS(
            -1023, "Width or position error", "The most right position of picture is out of paper"),

    ERROR_PIC_CONVERT(
            -1024, "Picture conversion error", "Convert picture to printer format's failed"),

    /**
     * Its error code is 0 but its ordinal is 7, so the int in a parcel is not the error code.
     */
    RECEIPT_OK(0, "OK", "");

    private final int      errorCode;
    private final String   message;
    private final String   cause;

    /**
     * Reading indexes values() with the parcelled int, so both sides must share the same constant
     * order; an int outside 0 to 7 throws ArrayIndexOutOfBoundsException.
     */
    public static final Creator<ReceiptResult> CREATOR = new Creator<>() {
        @Override
        public ReceiptResult createFromParcel(Parcel in) {
            return ReceiptResult.values()[in.readInt()]; // constant is identified by its ordinal
        }

        @Override
        public ReceiptResult[] newArray(int size) {
            return new ReceiptResult[size];
        }
    };

    ReceiptResult(int errorCode, String message, String cause) {
        this.errorCode = errorCode;
        this.message   = message;
        this.cause     = cause;
    }

    /**
     * Returns the code given in the constant's declaration, not the ordinal used for parcelling.
     */
    public final int getError() {
        return errorCode;
    }

    public final String getMessage() {
        return message;
    }

    public final String getCause() {
        return cause;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.ordinal()); // constant is identified by its ordinal
    }
}
