/*
 * Parcelable entry for one candidate application: its AID bytes, a label, a preferred name and an
 * int priority. It is filled through setters or rebuilt from a Parcel via CREATOR, and
 * serialization runs through helpers inherited from BaseParcelable.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

public class AIDSelect extends BaseParcelable implements Parcelable {

    @FieldNumber(1)
    private byte[] aid;

    @FieldNumber(2)
    private String appLabel;

    @FieldNumber(3)
    private String preferName;

    /**
     * Any int is accepted; no setter limits the range or compares priority against other entries.
     */
    @FieldNumber(4)
    private int priority;

    public byte[] getAid() {
        return aid;
    }

    public void setAid(byte[] aid) {
        // Stores the array reference without copying it.
        this.aid = aid;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public String getPreferName() {
        return preferName;
    }

    public void setPreferName(String preferName) {
        this.preferName = preferName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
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
     * Leaves aid, appLabel and preferName null and priority 0 until the setters run.
     */
    public AIDSelect() {
    }

    /**
     * Reached only through CREATOR; the inherited reader fills the four tagged fields.
     */
    protected AIDSelect(Parcel in) {
        readFromParcelable(in);
    }

    public static final Creator<AIDSelect> CREATOR = new Creator<AIDSelect>() {
        @Override
        public AIDSelect createFromParcel(Parcel in) {
            return new AIDSelect(in);
        }

        @Override
        public AIDSelect[] newArray(int size) {
            return new AIDSelect[size];
        }
    };

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so an unset label prints as appLabel='null'; aid
        // goes through ByteUtils as hex.
        return "AIDSelect{" +
                "aid=" + ByteUtils.byteArray2HexString(aid) +
                ", appLabel='" + appLabel + '\'' +
                ", preferName='" + preferName + '\'' +
                ", priority=" + priority +
                '}';
    }
}
