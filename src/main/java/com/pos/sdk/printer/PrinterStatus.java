/*
 * Holds a printer state code and message, and can be written to and rebuilt from an Android
 * Parcel. writeToParcel and the protected Parcel constructor must keep the same field order, and
 * CREATOR uses that constructor.
 */
package com.pos.sdk.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class PrinterStatus implements Parcelable{
    /**
     * This is stored as an int but compared with the short constants below.
     */
    private int stateCode;
    private String stateMsg;

    //printer status code
    public static final short PRINTER_STATE_NORMAL                  = 0x0000;
    public static final short PRINTER_STATE_NOPAPER                 = 0x0001;
    public static final short PRINTER_STATE_HIGHTEMP                = 0x0002;
    /**
     * 0x0003 is the bitwise OR of the no-paper code (0x0001) and the high-temperature code
     * (0x0002).
     */
    public static final short PRINTER_STATE_NOPAPER_HIGHTEMP        = 0x0003;


    /**
     * Leaves stateCode at 0, which equals PRINTER_STATE_NORMAL, and leaves stateMsg null.
     */
    public PrinterStatus(){}

    public PrinterStatus(int stateCode, String stateMsg) {
        this.stateCode = stateCode;
        this.stateMsg = stateMsg;
    }


    public int getStateCode() {
        return stateCode;
    }

    public String getStateMsg() {
        return stateMsg;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }

    //implements Parcelable here
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int is written before the string, and the Parcel constructor must read them in the
        // same order or the fields are misread.
        dest.writeInt(stateCode);
        dest.writeString(stateMsg);
    }

    public static final Creator<PrinterStatus> CREATOR = new Creator<PrinterStatus>() {
        @Override
        public PrinterStatus createFromParcel(Parcel source) {
            return new PrinterStatus(source);
        }

        @Override
        public PrinterStatus[] newArray(int size) {
            return new PrinterStatus[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel wrote them, and stateMsg may come back null if
     * it was written as null.
     */
    protected PrinterStatus(Parcel in) {
        stateCode = in.readInt();
        stateMsg = in.readString();
    }

    @Override
    public String toString() {
        return "PrinterState{" +
                "stateCode=" + stateCode +
                ", stateMsg='" + stateMsg + '\'' +
                '}';
    }
}
