/*
 * Wraps the status code of an IC card search so it can pass between processes as a Parcelable; the
 * status is set after construction and is written and read by the inherited BaseParcelable
 * helpers.
 */
package com.melvelia.basesdk.device.icc;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.FieldNumber;

/**
 * ICC 卡的信息bean类
 *
 */

public class ICCCardSearchResult extends BaseParcelable implements Parcelable {

    // card status
    @FieldNumber(1)
    private int cardStatus;

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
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
     * Leaves cardStatus at the int default 0 until setCardStatus is called.
     */
    public ICCCardSearchResult() {
    }

    protected ICCCardSearchResult(Parcel in) {
        readFromParcelable(in);
    }

    /**
     * createFromParcel goes through the protected constructor so that the inherited reader fills
     * cardStatus.
     */
    public static final Parcelable.Creator<ICCCardSearchResult> CREATOR = new Parcelable.Creator<ICCCardSearchResult>() {
        @Override
        public ICCCardSearchResult createFromParcel(Parcel source) {
            return new ICCCardSearchResult(source);
        }

        @Override
        public ICCCardSearchResult[] newArray(int size) {
            return new ICCCardSearchResult[size];
        }
    };


    @Override
    public String toString() {
        return "ICCCardSearchResult{" +
                "cardStatus=" + cardStatus +
                '}';
    }
}
