/*
 * Groups one card program's contactless reader limits: a program ID, five one-byte flags and three
 * limit values kept as raw byte arrays. Values are set through the setters and moved across
 * processes by Parcel. The nine @FieldNumber-tagged fields are read and written by
 * BaseParcelable's readFromParcelable and writeFromParcel, so this class adds no parcel logic of
 * its own.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

public class PaywaveReaderLimit extends BaseParcelable implements Parcelable {
    /**
     * The array is held by reference: the setter stores the caller's array and the getter hands
     * back that same object, so editing it afterwards changes this record. The same holds for the
     * three limit arrays below.
     */
    @FieldNumber(1)
    private byte[] appProgramID;
    /**
     * The five flag fields are single bytes with no range check, so any of 256 values is kept.
     * toString shows them as signed decimal, because a byte joined to a String prints as a number:
     * 0x01 shows as 1 and 0xFF as -1.
     */
    @FieldNumber(2)
    private byte statusCheckSupFlag;
    @FieldNumber(3)
    private byte zeroAmtAllowedFlag;
    @FieldNumber(4)
    private byte clsTransLimitEnableFlag;
    @FieldNumber(5)
    private byte clsCVMLimitEnableFlag;
    @FieldNumber(6)
    private byte clsFloorLimitEnableFlag;
    /**
     * Each limit is opaque bytes here: nothing in this class parses or compares them, so their
     * encoding is whatever the code that fills and reads them uses.
     */
    @FieldNumber(7)
    private byte[] clsTransLimit;
    @FieldNumber(8)
    private byte[] clsCVMLimit;
    @FieldNumber(9)
    private byte[] clsFloorLimit;

    public PaywaveReaderLimit() {
    }

    public byte[] getAppProgramID() {
        return appProgramID;
    }

    public void setAppProgramID(byte[] appProgramID) {
        this.appProgramID = appProgramID;
    }

    public byte getStatusCheckSupFlag() {
        return statusCheckSupFlag;
    }

    public void setStatusCheckSupFlag(byte statusCheckSupFlag) {
        this.statusCheckSupFlag = statusCheckSupFlag;
    }

    public byte getZeroAmtAllowedFlag() {
        return zeroAmtAllowedFlag;
    }

    public void setZeroAmtAllowedFlag(byte zeroAmtAllowedFlag) {
        this.zeroAmtAllowedFlag = zeroAmtAllowedFlag;
    }

    public byte getClsTransLimitEnableFlag() {
        return clsTransLimitEnableFlag;
    }

    public void setClsTransLimitEnableFlag(byte clsTransLimitEnableFlag) {
        this.clsTransLimitEnableFlag = clsTransLimitEnableFlag;
    }

    public byte getClsCVMLimitEnableFlag() {
        return clsCVMLimitEnableFlag;
    }

    public void setClsCVMLimitEnableFlag(byte clsCVMLimitEnableFlag) {
        this.clsCVMLimitEnableFlag = clsCVMLimitEnableFlag;
    }

    public byte getClsFloorLimitEnableFlag() {
        return clsFloorLimitEnableFlag;
    }

    public void setClsFloorLimitEnableFlag(byte clsFloorLimitEnableFlag) {
        this.clsFloorLimitEnableFlag = clsFloorLimitEnableFlag;
    }

    public byte[] getClsTransLimit() {
        return clsTransLimit;
    }

    public void setClsTransLimit(byte[] clsTransLimit) {
        this.clsTransLimit = clsTransLimit;
    }

    public byte[] getClsCVMLimit() {
        return clsCVMLimit;
    }

    public void setClsCVMLimit(byte[] clsCVMLimit) {
        this.clsCVMLimit = clsCVMLimit;
    }

    public byte[] getClsFloorLimit() {
        return clsFloorLimit;
    }

    public void setClsFloorLimit(byte[] clsFloorLimit) {
        this.clsFloorLimit = clsFloorLimit;
    }

    /**
     * This is the counterpart of writeToParcel: CREATOR calls it, and BaseParcelable fills the
     * fields from the parcel.
     */
    protected PaywaveReaderLimit(Parcel in) {
        readFromParcelable(in);
    }

    public static final Parcelable.Creator<PaywaveReaderLimit> CREATOR = new Parcelable.Creator<PaywaveReaderLimit>() {
        @Override
        public PaywaveReaderLimit createFromParcel(Parcel source) {
            return new PaywaveReaderLimit(source);
        }

        @Override
        public PaywaveReaderLimit[] newArray(int size) {
            return new PaywaveReaderLimit[size];
        }
    };

    @Override
    public String toString() {
        return "PaywaveReaderLimit{" +
                "appProgramID=" + ByteUtils.byteArray2HexString(appProgramID) +
                ", statusCheckSupFlag=" + statusCheckSupFlag +
                ", zeroAmtAllowedFlag=" + zeroAmtAllowedFlag +
                ", clsTransLimitEnableFlag=" + clsTransLimitEnableFlag +
                ", clsCVMLimitEnableFlag=" + clsCVMLimitEnableFlag +
                ", clsFloorLimitEnableFlag=" + clsFloorLimitEnableFlag +
                ", clsTransLimit=" + ByteUtils.byteArray2HexString(clsTransLimit) +
                ", clsCVMLimit=" + ByteUtils.byteArray2HexString(clsCVMLimit) +
                ", clsFloorLimit=" + ByteUtils.byteArray2HexString(clsFloorLimit) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes through the base class and passes flags on unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        this.writeFromParcel(dest, flags);
    }
}
