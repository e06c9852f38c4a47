/*
 * Records the amounts, transaction type, date and time of a transaction, and carries them across a
 * Parcel. The five @FieldNumber fields are read and written by BaseParcelable. The type is held as
 * its int code and is turned into and out of TransType only in its getter and setter.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.FieldNumber;

public class TornTransData extends BaseParcelable implements Parcelable {

    /**
     * The amounts are plain longs, with no unit or sign check here.
     */
    @FieldNumber(1)
    private long amountAuth;

    @FieldNumber(2)
    private long amountOther;

    /**
     * Stores TransType.getType(), not the ordinal; a fresh object holds 0, which getTransType
     * reports as TRANS_TYPE_PURCHASE.
     */
    @FieldNumber(3)
    private int transType;

    /**
     * The date and time strings are stored as given, and no format is checked here.
     */
    @FieldNumber(4)
    private String transDate;

    @FieldNumber(5)
    private String transTime;

    public TornTransData() {
    }

    public long getAmountAuth() {
        return amountAuth;
    }

    public void setAmountAuth(long amountAuth) {
        this.amountAuth = amountAuth;
    }

    public long getAmountOther() {
        return amountOther;
    }

    public void setAmountOther(long amountOther) {
        this.amountOther = amountOther;
    }

    /**
     * TransType.valueOf falls back to TRANS_TYPE_PURCHASE, so an unknown stored code such as 0x05
     * also reads back as a purchase rather than null.
     */
    public TransType getTransType() {
        return TransType.valueOf(transType);
    }

    /**
     * A null argument throws NullPointerException when getType is called.
     */
    public void setTransType(TransType transType) {
        this.transType = transType.getType();
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    protected TornTransData(Parcel in) {
        readFromParcelable(in);
    }

    public static final Parcelable.Creator<TornTransData> CREATOR = new Parcelable.Creator<TornTransData>() {
        @Override
        public TornTransData createFromParcel(Parcel source) {
            return new TornTransData(source);
        }

        @Override
        public TornTransData[] newArray(int size) {
            return new TornTransData[size];
        }
    };

    @Override
    public String toString() {
        return "TornTransData{" +
                "amountAuth=" + amountAuth +
                ", amountOther=" + amountOther +
                ", transType=" + transType +
                ", transDate='" + transDate + '\'' +
                ", transTime='" + transTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        this.writeFromParcel(dest, flags);
    }
}
