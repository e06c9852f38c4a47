/*
 * Result codes for printing, each pairing a numeric code with a short message and a cause text
 * that is empty for most entries. The codes are negative, except zero for PRINTER_OK. getError,
 * getMessage and getCause return those three values. Like the other enums here, it is written to a
 * parcel by ordinal, not by its numeric code.
 */
package com.cylalix.smartpos.printerreceipt;

import android.os.Parcelable;

public enum PrinterResult implements Parcelable {
    /** Mapping exception code */
    ERROR_PRINTER_OTHER(-1001, "Other error", ""),
    /** Mapping exception code */
    ERROR_PRINTER_CONTENT_SIZE(-1002,
            "Receipt data overflow", "Receipt data exceeds maximum buffer size(50KB) of printer"),
    /** Mapping exception code */
    ERROR_PRINTER_CONTENT_EMPTY(-1003, "Empty receipt", "no any lines in receipt object"),
    /** Mapping exception code */
    ERROR_TEXT_ALIGN(-1041, "Text alignment error",""),
    /** Mapping exception code */
    ERROR_PRINTER_BUSY(-1082, "Printer is busy", "On printing"),
    /** Mapping exception code */
    ERROR_PRINTER_DRIVER_INIT(-1083, "Printer initialization failed", ""),
    /** Mapping exception code */
    ERROR_PRINTER_DRIVER_FONT(-1084, "Load fonts failed", ""),
    /** Mapping exception code */
    ERROR_PRINTER_DRIVER_FONT_SIZE(-1085, "Based font size error", ""),
    /** Mapping exception code */
    ERROR_PRINTER_DRIVER_SET_FONT_SIZE(-1086, "Set font size failed", ""),
    /** Mapping exception code */
    ERROR_PRINTER_DRIVER_SET_LINE_SPACE(-1087, "Set line space failed", ""),
    /** Mapping exception code */
    ERROR_PRINTER_DRIVER_FEEDING_PAPER(-1088, "Feeding paper failed", "Out of paper"),
    /** Mapping exception code */
    ERROR_PRINTER_DRIVER_SET_GRAY_SCALE(-1089, "Set gray scale failed", ""),

    /**
     * The codes from here through ERROR_PRINTER_DRIVER_PRINT_UNKNOWN continue the driver range in
     * steps of one, from -1090 to -1094, each with an empty cause.
     */
    ERROR_PRINTER_DRIVER_PRINT_LOW_POWER(-1090, "Low power", ""),
    ERROR_PRINTER_DRIVER_PRINT_PARAMETER(-1091, "Parameter error",""),
    ERROR_PRINTER_DRIVER_PRINT_OVERHEATED(-1092, "Printer overheated", ""),
    ERROR_PRINTER_DRIVER_OUT_OF_PAPER(-1093, "Out of paper", ""),
    ERROR_PRINTER_DRIVER_PRINT_UNKNOWN(-1094, "Unknown error", ""),
    /** Result code */
    PRINTER_OK(0, "OK",""),
    ;

    /**
     * The numeric code is independent of the ordinal: ERROR_PRINTER_BUSY has error -1082, but its
     * ordinal is its position in the list, 4.
     */
    private final int error;
    private final String message;
    private final String cause;

    PrinterResult(int error, String message, String cause) {
        this.error = error;
        this.message = message;
        this.cause = cause;
    }

    /**
     * Detail text, which is an empty string rather than null when an entry has none.
     */
    public final String getCause() {
        return cause;
    }

    public final int getError(){
        return error;
    }

    public final String getMessage(){
        return message;
    }

    public static final Creator<PrinterResult> CREATOR = new Creator<PrinterResult>() {
        @Override
        public PrinterResult createFromParcel(android.os.Parcel in) {
            // Decodes by position in values(), so adding or reordering constants shifts which
            // result an older parcel maps to, and an ordinal outside the list throws.
            return PrinterResult.values()[in.readInt()];
        }

        @Override
        public PrinterResult[] newArray(int size) {
            return new PrinterResult[size];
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
