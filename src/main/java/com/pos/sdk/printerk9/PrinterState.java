/*
 * Holds a printer status as an integer code plus a message and carries it across processes as a
 * Parcelable. PrinterDeviceK9.getPrinterState returns it.
 */
package com.pos.sdk.printerk9;

import android.os.Parcel;
import android.os.Parcelable;

public class PrinterState implements Parcelable {
    /**
     * These constants are shorts while stateCode is an int. The constructor and setter accept any
     * int, so a code outside these four is not rejected.
     */
    public static final short PRINTER_STATE_NORMAL = 0;
    public static final short PRINTER_STATE_NOPAPER = 1;
    public static final short PRINTER_STATE_HIGHTEMP = 2;
    public static final short PRINTER_STATE_NOPAPER_HIGHTEMP = 3;
    private int stateCode;
    private String stateMsg;

    /**
     * The Parcelable mechanism uses this static field to rebuild instances; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<PrinterState> CREATOR = new Creator<PrinterState>() {
        @Override
        public PrinterState createFromParcel(Parcel in) {
            return new PrinterState(in);
        }

        @Override
        public PrinterState[] newArray(int size) {
            return new PrinterState[size];
        }
    };

    public PrinterState() {
    }

    public PrinterState(int stateCode, String stateMsg) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, which reads the int and then the
        // string. Changing one without the other misreads every state.
        dest.writeInt(this.stateCode);
        dest.writeString(this.stateMsg);
    }

    protected PrinterState(Parcel in) {
        this.stateCode = in.readInt();
        this.stateMsg = in.readString();
    }

    @Override
    public String toString() {
        return "PrinterState{" +
                "stateCode=" + stateCode +
                ", stateMsg='" + stateMsg + '\'' +
                '}';
    }
}
