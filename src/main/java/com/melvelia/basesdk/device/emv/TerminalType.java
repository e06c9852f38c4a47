/*
 * Lists terminal types, each tied to a one-byte hex code, and lets them cross a Parcel.
 * valueOf(int) maps a code back to its constant by a linear scan and returns null for an unknown
 * code. The Parcel form is the ordinal, not the code, so the writer and the reader must share the
 * same constant order.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

public enum TerminalType implements Parcelable {
    /*高端-联机-服务员模式-有后台*/
    TYPE_F_SERVER_ON(0x11),
    /*高端-联机脱机-服务员模式-有后台*/
    TYPE_F_SERVER_ON_OFF(0x12),
    /*高端-脱机-服务员模式-有后台*/
    TYPE_F_SERVER_OFF(0x13),
    /*高端-联机-自助模式-缺后台*/
    TYPE_F_SELF_ON(0x14),
    /*高端-联机脱机-自助模式-缺后台*/
    TYPE_F_SELF_ON_OFF(0x15),
    /*高端-脱机-自助模式-缺后台*/
    TYPE_F_SELF_OFF(0x16),
    /*中端-联机-服务员模式-有后台*/
    TYPE_M_SERVER_ON(0x21),
    /*中端-联机脱机-服务员模式-有后台*/
    TYPE_M_SERVER_ON_OFF(0x22),
    /*中端-脱机-服务员模式-有后台*/
    TYPE_M_SERVER_OFF(0x23),
    /*中端-联机-自助模式-缺后台*/
    TYPE_M_SELF_ON(0x24),
    /*中端-联机脱机-自助模式-缺后台*/
    TYPE_M_SELF_ON_OFF(0x25),
    /*中端-脱机-自助模式-缺后台*/
    TYPE_M_SELF_OFF(0x26),
    /*消费端-联机-自助模式-缺后台*/
    TYPE_C_SELF_ON(0x34),
    /*消费端-联机脱机-自助模式-缺后台*/
    TYPE_C_SELF_ON_OFF(0x35),
    /*消费端-脱机-自助模式-缺后台*/
    TYPE_C_SELF_OFF(0x36);

    /**
     * The codes go up by one within each group: 0x11 to 0x16, 0x21 to 0x26, and 0x34 to 0x36.
     * These codes are what getType and valueOf(int) use.
     */
    private int type;

    private TerminalType(int type) {
        this.type = type;

    }

    public final int getType() {
        return this.type;
    }

    public static TerminalType valueOf(int type) {
        for (TerminalType s : values()) {
            if (s.getType() == type) {
                return s;
            }
        }
        return null;
    }

    public static final Parcelable.Creator<TerminalType> CREATOR = new Parcelable.Creator<TerminalType>() {
        @Override
        public TerminalType createFromParcel(Parcel source) {
            // The int is the declaration index. For example, TYPE_F_SELF_ON comes back from 3, not
            // from its code 0x14, and an index outside 0 to 14 gives null.
            int ordinal = source.readInt();
            for (TerminalType type : values()) {
                if (type.ordinal() == ordinal) {
                    return type;
                }
            }
            return null;
        }
        @Override
        public TerminalType[] newArray(int size) {
            return new TerminalType[size];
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
