/*
 * Parcelable pair of opaque user bytes and an int money amount. The @FieldNumber tags mark the
 * fields, and serialization in both directions runs through helpers inherited from BaseParcelable.
 */
package com.melvelia.basesdk.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

public class MoneyValue extends BaseParcelable implements Parcelable {

    @FieldNumber(1)
    private byte[] userData;
    @FieldNumber(2)
    private int money;

    /**
     * Keeps the userData reference as given, with no copy; money takes any int, including zero and
     * negatives, with no check.
     */
    public MoneyValue(byte[] userData, int money) {
        this.userData = userData;
        this.money = money;
    }

    public byte[] getUserData() {
        return userData;
    }

    public int getMoney() {
        return money;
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
     * Called from CREATOR; the inherited reader fills userData and money from the parcel.
     */
    protected MoneyValue(Parcel in) {
        readFromParcelable(in);
    }

    public static final Creator<MoneyValue> CREATOR = new Creator<MoneyValue>() {
        @Override
        public MoneyValue createFromParcel(Parcel in) {
            return new MoneyValue(in);
        }

        @Override
        public MoneyValue[] newArray(int size) {
            return new MoneyValue[size];
        }
    };
    @Override
    public String toString() {
        // userData is rendered as hex and money as a plain decimal int.
        return "MoneyValue{" +
                "userData=" + ByteUtils.byteArray2HexString(userData) +
                ", money=" + money +
                '}';
    }
}
