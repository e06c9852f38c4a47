/*
 * Holds a device's TUSN string together with its encrypt-factor bytes and carries them between
 * Android processes as a Parcelable. Both fields are set through plain setters after the
 * no-argument constructor. Parcelling is handed to the inherited writeFromParcel and
 * readFromParcelable helpers, so the sending and receiving sides both rely on the same
 * @FieldNumber-tagged fields.
 */
package com.melvelia.basesdk.device.hsm;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

/**
 * 机器IDbean,包含了机器的TUSN和加密因子两个参数
 *
 */

public class DeviceTUSN extends BaseParcelable implements Parcelable {

    /**
     * 机器id
     */
    @FieldNumber(1)
    private String tusn;

    /**
     * 加密因子
     */
    @FieldNumber(2)
    private byte[] encryptFactor;

    public String getTUSN() {
        return tusn;
    }

    public void setTUSN(String tusn) {
        this.tusn = tusn;
    }

    public byte[] getEncryptFactor() {
        return encryptFactor;
    }

    public void setEncryptFactor(byte[] encryptFactor) {
        this.encryptFactor = encryptFactor;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeFromParcel(dest, flags);
    }

    public DeviceTUSN() {
    }

    /**
     * Called by CREATOR below; it fills the fields from the parcel through the inherited reader
     * instead of assigning them one by one.
     */
    protected DeviceTUSN(Parcel in) {
        readFromParcelable(in);
    }

    public static final Creator<DeviceTUSN> CREATOR = new Creator<DeviceTUSN>() {
        @Override
        public DeviceTUSN createFromParcel(Parcel source) {
            return new DeviceTUSN(source);
        }

        @Override
        public DeviceTUSN[] newArray(int size) {
            return new DeviceTUSN[size];
        }
    };

    @Override
    public String toString() {
        return "DeviceTUSN{" +
                "tusn='" + tusn + '\'' +
                ", encryptFactor=" + ByteUtils.byteArray2HexString(encryptFactor) +
                '}';
    }
}
