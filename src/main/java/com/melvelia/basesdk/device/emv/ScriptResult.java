/*
 * Wraps one byte array of script result data so it can cross a Parcel. The single @FieldNumber(1)
 * field is read by the Parcel constructor and written by writeToParcel, both through
 * BaseParcelable.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

public class ScriptResult extends BaseParcelable implements Parcelable {
    @FieldNumber(1)
    private byte[] data;

    public ScriptResult() {
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Stores the caller's array itself, so later edits to it show in getData, toString and any
     * later parcel write.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * CREATOR.createFromParcel builds instances through this constructor.
     */
    protected ScriptResult(Parcel in) {
        readFromParcelable(in);
    }

    public static final Parcelable.Creator<ScriptResult> CREATOR = new Parcelable.Creator<ScriptResult>() {
        @Override
        public ScriptResult createFromParcel(Parcel source) {
            return new ScriptResult(source);
        }

        @Override
        public ScriptResult[] newArray(int size) {
            return new ScriptResult[size];
        }
    };

    @Override
    public String toString() {
        return "ScriptResult{" +
                "data=" + ByteUtils.byteArray2HexString(data) +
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
