/*
 * Lists the card kernels with their numeric ids and lets a kernel be passed between processes as a
 * Parcelable. valueOf maps an id back to a constant, but the parcel form uses ordinal() rather
 * than id, and the two differ after the first constant.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ic卡内核ID
 */

public enum KernelID implements Parcelable {

    ICC_KERNEL_ID_0_EMV(0x00),
    ICC_KERNEL_ID_2_PAYPASS(0x02),
    ICC_KERNEL_ID_3_PAYWAVE(0x03),

    ICC_KERNEL_ID_4_AMEX(0x04),
    ICC_KERNEL_ID_5_JCB(0x05),
    ICC_KERNEL_ID_6_DISCOVER(0x06),
    ICC_KERNEL_ID_7_UNIONPAY(0x07);

    private final int id;

    KernelID(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    /**
     * This is a linear search over values() that returns null, rather than throwing, for an id
     * with no constant, such as 1.
     */
    public static KernelID valueOf(int kernelID) {
        for (KernelID value : KernelID.values()) {
            if (value.getId() == kernelID) {
                return value;
            }
        }
        return null;
    }

    public static final Creator<KernelID> CREATOR = new Creator<KernelID>() {
        @Override
        public KernelID createFromParcel(Parcel in) {
            // This reads the ordinal that writeToParcel wrote, so ICC_KERNEL_ID_2_PAYPASS arrives
            // as 1, not as its id 2. Reordering the constants therefore changes how parcels
            // decode, and an out-of-range value yields null.
            int id = in.readInt();
            KernelID[] values = KernelID.values();
            for (KernelID value : values) {
                if (value.ordinal() == id) {
                    return value;
                }
            }
            return null;
        }

        @Override
        public KernelID[] newArray(int size) {
            return new KernelID[size];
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
