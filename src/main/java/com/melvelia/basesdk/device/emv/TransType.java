/*
 * Lists transaction types with their int codes and lets them cross a Parcel. valueOf(int) finds a
 * constant by code. Unlike the other enums here, it returns TRANS_TYPE_PURCHASE for an unknown
 * code, so callers cannot tell 0x00 from a bad value.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

public enum  TransType implements Parcelable {

    /*消费*/
    TRANS_TYPE_PURCHASE(0x00),
    /*取现*/
    TRANS_TYPE_CASH(0x01),
    /*划账*/
    TRANS_TYPE_ADJUSTMENT(0x02),
    /*消费返现*/
    TRANS_TYPE_PURCHASE_WITH_CASHBACK(0x09),
    /*提现*/
    TRANS_TYPE_CASH_DISBURSEMENT(0x17),
    /*退货*/
    TRANS_TYPE_REFUND(0x20),
    /*余额查询*/
    TRANS_TYPE_BALANCE_INQUIRY(0x31),
    /*忽略*/
    TRANS_TYPE_IGNORE(0xFF);

    private  final  int type;

    private TransType(int type) {
        this.type = type;
    }

    public final int getType() {
        return  this.type;
    }

    public static TransType valueOf(int type) {
        for (TransType s : values()) {
            if (s.getType() == type) {
                return s;
            }
        }
        return TRANS_TYPE_PURCHASE;
    }

    public static final Parcelable.Creator<TransType> CREATOR = new Parcelable.Creator<TransType>() {
        @Override
        public TransType createFromParcel(Parcel source) {
            // The parcel holds the ordinal, not the code, so TRANS_TYPE_REFUND (0x20) travels as
            // 5. Unlike valueOf, this returns null for any index outside 0 to 7.
            int ordinal = source.readInt();
            for (TransType type : values()) {
                if (type.ordinal() == ordinal) {
                    return type;
                }
            }
            return null;
        }
        @Override
        public TransType[] newArray(int size) {
            return new TransType[size];
        }
    };


    @Override
    public final int describeContents() {
        return 0;
    }
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
