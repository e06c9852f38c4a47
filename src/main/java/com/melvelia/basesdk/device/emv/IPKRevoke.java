/*
 * Identifies one certificate to revoke by its RID, capkIndex and certificate serial, and carries
 * it as a Parcelable. Parceling is delegated to the inherited writeFromParcel and
 * readFromParcelable, and the arrays are stored and returned by reference without any check.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

/**
 * 公钥注销
 */

public class IPKRevoke extends BaseParcelable implements Parcelable {
    @FieldNumber(value = 1)
    private byte[] RID;//权威机构信息
    /**
     * This is a single signed byte, so toString prints an index of 0x92 as -110.
     */
    @FieldNumber(value = 2)
    private byte capkIndex;//证书使用索引
    @FieldNumber(value = 3)
    private byte[] CERTSerial;//证书序列号

    public byte[] getRID() {
        return RID;
    }

    public void setRID(byte[] RID) {
        this.RID = RID;
    }

    public byte getCapkIndex() {
        return capkIndex;
    }

    public void setCapkIndex(byte capkIndex) {
        this.capkIndex = capkIndex;
    }

    public byte[] getCERTSerial() {
        return CERTSerial;
    }

    public void setCERTSerial(byte[] CERTSerial) {
        this.CERTSerial = CERTSerial;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeFromParcel(dest, flags);
    }

    /**
     * Android uses this field to rebuild instances; createFromParcel goes through the protected
     * Parcel constructor.
     */
    public static final Creator<IPKRevoke> CREATOR = new Creator<IPKRevoke>() {
        @Override
        public IPKRevoke createFromParcel(Parcel in) {
            return new IPKRevoke(in);
        }

        @Override
        public IPKRevoke[] newArray(int size) {
            return new IPKRevoke[size];
        }
    };

    public IPKRevoke() {
    }

    protected IPKRevoke(Parcel in) {
        readFromParcelable(in);
    }

    @Override
    public String toString() {
        // Both arrays are rendered as hex, and the index is rendered as a decimal.
        return "IPKRevoke{" +
                "RID=" + ByteUtils.byteArray2HexString(RID) +
                ", capkIndex=" + capkIndex +
                ", CERTSerial=" + ByteUtils.byteArray2HexString(CERTSerial) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
