/*
 * Parcelable configuration record for one EMV application, holding its AID bytes, several
 * byte-array limits and codes, two percentages and a set of boolean switches. A caller builds it
 * with the no-argument constructor and setters, or rebuilds it from a Parcel through CREATOR. Only
 * transType is converted at its accessors: it is stored as an int code and turned to and from
 * TransType there. All other fields are passed through unchanged, and no setter checks ranges or
 * copies arrays.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

public class AID extends BaseParcelable implements Parcelable {

    /**
     * Kept as the int code from TransType.getType so it travels as a plain number; it is 0 until
     * setTransType is called.
     */
    @FieldNumber(1)
    private int transType;

    @FieldNumber(2)
    private byte[] aid;

    @FieldNumber(3)
    private boolean fullMatch;

    @FieldNumber(4)
    private byte[] appVerNum;

    @FieldNumber(5)
    private byte[] tacDefault;

    @FieldNumber(6)
    private byte[] tacOnline;

    @FieldNumber(7)
    private byte[] tacDecline;

    /**
     * Held as raw bytes; nothing in this class parses or compares it as a number.
     */
    @FieldNumber(8)
    private byte[] floorLimit;

    @FieldNumber(9)
    private byte[] threshold;

    /**
     * Plain ints with no range check, so a value such as 150 or -1 is stored as given.
     */
    @FieldNumber(10)
    private int maxTargetPercent;

    @FieldNumber(11)
    private int targetPercent;

    /**
     * Raw byte string, not interpreted by this class.
     */
    @FieldNumber(12)
    private byte[] termDDOL;

    /**
     * The booleans default to false when the no-argument constructor is used and no setter is
     * called.
     */
    @FieldNumber(13)
    private boolean randomTransSelect;

    @FieldNumber(14)
    private boolean velocityCheck;

    @FieldNumber(15)
    private boolean supportStatusCheck;

    @FieldNumber(16)
    private boolean allowZeroAmountCheck;

    /**
     * Raw byte arrays like the other limits; the null default is kept until set.
     */
    @FieldNumber(17)
    private byte[] cvmRequiredLimit;

    @FieldNumber(18)
    private byte[] contactlessTransactionLimit;

    @FieldNumber(19)
    private byte[] contactlessFloorLimit;

    /**
     * Opaque byte data carried through the parcel unchanged.
     */
    @FieldNumber(20)
    private byte[] riskManData;

    public TransType getTransType() {
        // Maps the stored code back through TransType.valueOf; on a fresh object this passes 0.
        return TransType.valueOf(transType);
    }

    public void setTransType(TransType transType) {
        // A null argument throws NullPointerException, because getType is called on it.
        this.transType = transType.getType();
    }

    public byte[] getAid() {
        return aid;
    }

    public void setAid(byte[] aid) {
        // Stores the caller's array itself, so editing that array afterwards changes this record
        // too.
        this.aid = aid;
    }

    public boolean isFullMatch() {
        return fullMatch;
    }

    public void setFullMatch(boolean fullMatch) {
        this.fullMatch = fullMatch;
    }

    public byte[] getAppVerNum() {
        return appVerNum;
    }

    public void setAppVerNum(byte[] appVerNum) {
        this.appVerNum = appVerNum;
    }

    public byte[] getTacDefault() {
        return tacDefault;
    }

    public void setTacDefault(byte[] tacDefault) {
        this.tacDefault = tacDefault;
    }

    public byte[] getTacOnline() {
        return tacOnline;
    }

    public void setTacOnline(byte[] tacOnline) {
        this.tacOnline = tacOnline;
    }

    public byte[] getTacDecline() {
        return tacDecline;
    }

    public void setTacDecline(byte[] tacDecline) {
        this.tacDecline = tacDecline;
    }

    public byte[] getFloorLimit() {
        return floorLimit;
    }

    public void setFloorLimit(byte[] floorLimit) {
        this.floorLimit = floorLimit;
    }

    public byte[] getThreshold() {
        return threshold;
    }

    public void setThreshold(byte[] threshold) {
        this.threshold = threshold;
    }

    public int getMaxTargetPercent() {
        return maxTargetPercent;
    }

    public void setMaxTargetPercent(int maxTargetPercent) {
        // No check ties maxTargetPercent and targetPercent to each other; either can be set to any
        // int.
        this.maxTargetPercent = maxTargetPercent;
    }

    public int getTargetPercent() {
        return targetPercent;
    }

    public void setTargetPercent(int targetPercent) {
        this.targetPercent = targetPercent;
    }

    public byte[] getTermDDOL() {
        return termDDOL;
    }

    public void setTermDDOL(byte[] termDDOL) {
        this.termDDOL = termDDOL;
    }

    public boolean isRandomTransSelect() {
        return randomTransSelect;
    }

    public void setRandomTransSelect(boolean randomTransSelect) {
        this.randomTransSelect = randomTransSelect;
    }

    public boolean isVelocityCheck() {
        return velocityCheck;
    }

    public void setVelocityCheck(boolean velocityCheck) {
        this.velocityCheck = velocityCheck;
    }

    public boolean isSupportStatusCheck() {
        return supportStatusCheck;
    }

    public void setSupportStatusCheck(boolean supportStatusCheck) {
        this.supportStatusCheck = supportStatusCheck;
    }

    public boolean isAllowZeroAmountCheck() {
        return allowZeroAmountCheck;
    }

    public void setAllowZeroAmountCheck(boolean allowZeroAmountCheck) {
        this.allowZeroAmountCheck = allowZeroAmountCheck;
    }

    public byte[] getCvmRequiredLimit() {
        return cvmRequiredLimit;
    }

    public void setCvmRequiredLimit(byte[] cvmRequiredLimit) {
        this.cvmRequiredLimit = cvmRequiredLimit;
    }

    public byte[] getContactlessTransactionLimit() {
        return contactlessTransactionLimit;
    }

    public void setContactlessTransactionLimit(byte[] contactlessTransactionLimit) {
        this.contactlessTransactionLimit = contactlessTransactionLimit;
    }

    public byte[] getContactlessFloorLimit() {
        return contactlessFloorLimit;
    }

    public void setContactlessFloorLimit(byte[] contactlessFloorLimit) {
        this.contactlessFloorLimit = contactlessFloorLimit;
    }

    public byte[] getRiskManData() {
        return riskManData;
    }

    public void setRiskManData(byte[] riskManData) {
        this.riskManData = riskManData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeFromParcel(dest, flags);
    }

    /**
     * Leaves every array and String-free field at its default: arrays null, ints 0, booleans
     * false.
     */
    public AID() {
    }

    /**
     * Used by CREATOR; the inherited reader restores all twenty tagged fields from the parcel.
     */
    protected AID(Parcel in) {
        readFromParcelable(in);
    }

    public static final Creator<AID> CREATOR = new Creator<AID>() {
        @Override
        public AID createFromParcel(Parcel in) {
            return new AID(in);
        }

        @Override
        public AID[] newArray(int size) {
            return new AID[size];
        }
    };

    @Override
    public String toString() {
        // transType is printed as its raw int code, not as the enum name, and every array is
        // printed as hex.
        return "AID{" +
                "transType=" + transType +
                ", aid=" + ByteUtils.byteArray2HexString(aid) +
                ", fullMatch=" + fullMatch +
                ", appVerNum=" + ByteUtils.byteArray2HexString(appVerNum) +
                ", tacDefault=" + ByteUtils.byteArray2HexString(tacDefault) +
                ", tacOnline=" + ByteUtils.byteArray2HexString(tacOnline) +
                ", tacDecline=" + ByteUtils.byteArray2HexString(tacDecline) +
                ", floorLimit=" + ByteUtils.byteArray2HexString(floorLimit) +
                ", threshold=" + ByteUtils.byteArray2HexString(threshold) +
                ", maxTargetPercent=" + maxTargetPercent +
                ", targetPercent=" + targetPercent +
                ", termDDOL=" + ByteUtils.byteArray2HexString(termDDOL) +
                ", randomTransSelect=" + randomTransSelect +
                ", velocityCheck=" + velocityCheck +
                ", supportStatusCheck=" + supportStatusCheck +
                ", allowZeroAmountCheck=" + allowZeroAmountCheck +
                ", cvmRequiredLimit=" + ByteUtils.byteArray2HexString(cvmRequiredLimit) +
                ", contactlessTransactionLimit=" + ByteUtils.byteArray2HexString(contactlessTransactionLimit) +
                ", contactlessFloorLimit=" + ByteUtils.byteArray2HexString(contactlessFloorLimit) +
                ", riskManData=" + ByteUtils.byteArray2HexString(riskManData) +
                '}';
    }
}
