/*
 * Parcelable holder for a card's ATR bytes and its historical bytes. The @FieldNumber tags mark
 * the two fields, and both writing and rebuilding go through helpers inherited from
 * BaseParcelable.
 */
package com.melvelia.basesdk.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

public class ATR extends BaseParcelable implements Parcelable {

    @FieldNumber(1)
    private byte[] atr;
    @FieldNumber(2)
    private byte[] histBytes;

    /**
     * Stores both arrays by reference without copying, so later changes by the caller show through
     * the getters.
     */
    public ATR(byte[] atr, byte[] histBytes) {
        this.atr = atr;
        this.histBytes = histBytes;
    }

    public byte[] getAtr() {
        return atr;
    }

    public byte[] getHistBytes() {
        return histBytes;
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
     * Used only by CREATOR; fields start null and are filled by the inherited reader from the
     * parcel's contents.
     */
    protected ATR(Parcel in) {
        readFromParcelable(in);
    }

    public static final Creator<ATR> CREATOR = new Creator<ATR>() {
        @Override
        public ATR createFromParcel(Parcel in) {
            return new ATR(in);
        }

        @Override
        public ATR[] newArray(int size) {
            return new ATR[size];
        }
    };

    @Override
    public String toString() {
        // Both arrays are printed as hex through ByteUtils for logging.
        return "ATR{" +
                "atr=" + ByteUtils.byteArray2HexString(atr) +
                ", histBytes=" + ByteUtils.byteArray2HexString(histBytes) +
                '}';
    }
}
