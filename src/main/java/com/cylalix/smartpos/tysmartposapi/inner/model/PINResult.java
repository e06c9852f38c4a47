/*
 * Holds a PIN entry result code and the PIN data bytes, and carries them across a Parcel. The data
 * is written as a length followed by its bytes, with 0 standing for null. createFromParcel maps
 * any length of 0 or less back to null, so null and an empty array both come back as null.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 密码返回结果实体
 *
 */
public class PINResult implements Parcelable {

    private int resultCode; // 返回码
    private byte[] pindata; // 密码数据

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public byte[] getPindata() {
        return pindata;
    }

    public void setPindata(byte[] pindata) {
        this.pindata = pindata;
    }

    public static final Parcelable.Creator<PINResult> CREATOR = new Parcelable.Creator<PINResult>() {

        @Override
        public PINResult createFromParcel(Parcel source) {
            PINResult p = new PINResult();
            p.setResultCode(source.readInt());
            int len = source.readInt();
            // With a length of 0 no bytes follow, so nothing more is read, and pindata is set to
            // null rather than to an empty array.
            if (len > 0) {
                ByteBuffer bbuffer = ByteBuffer.allocate(len);
                for (int i = 0; i < len; i++) {
                    bbuffer.put(source.readByte());
                }
                p.setPindata(bbuffer.array());
            } else
                p.setPindata(null);
            return p;
        }

        @Override
        public PINResult[] newArray(int size) {
            return new PINResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes resultCode first, then the length or 0, then one byte entry per element, matching the
     * read order in createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        if (this.pindata != null) {
            dest.writeInt(this.pindata.length);
            for (byte b : this.pindata) {
                dest.writeByte(b);
            }

        } else {
            dest.writeInt(0);
        }
    }

    /**
     * Arrays.toString lists each byte as a signed decimal, so bytes 0x12 and 0xAB print as [18,
     * -85]. A null pindata prints as "null".
     */
    @Override
    public String toString() {
        return "PINResult [resultCode=" + resultCode + ", pindata=" + Arrays.toString(pindata) + "]";
    }

}
