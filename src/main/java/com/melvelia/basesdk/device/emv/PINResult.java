/*
 * Holds the outcome of a PIN entry, a result code and a PIN block, and carries it across an
 * Android Parcel. Both fields are tagged with @FieldNumber, and their parcel reading and writing
 * is handed to BaseParcelable, so the Parcel constructor, CREATOR and writeToParcel only delegate.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

public class PINResult extends BaseParcelable implements Parcelable {
    /** 输入成功	*/
    public static final int PIN_Input_Success = 1;

    /** 用户取消输入	**/
    public static final int PIN_Input_Cancel = -1;

    /** 输入失败 **/
    public static final int PIN_Input_Failure = -2;

    /** 输入超时 **/
    public static final int PIN_Input_Timeout = -3;

    /**
     * 联机 PIN 模式
     */
    public static final int PIN_MODE_ONLINE = 0;

    /**
     * 脱机 PIN 明文模式
     */
    public static final int PIN_MODE__OFFLINE_PLAIN = 1;

    /**
     * 脱机 PIN 密文模式
     */
    public static final int PIN_MODE__OFFLINE_ENCRYPT = 2;

    /**
     * Compare this with the PIN_Input_ constants; a fresh object holds 0, which is none of those
     * four codes.
     */
    @FieldNumber(1)
    private int resultCode;
    @FieldNumber(2)
    private byte[] pinBlock;

    public PINResult() {
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public byte[] getPinBlock() {
        return pinBlock;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to that array show through
     * getPinBlock, toString and any later parcel write.
     */
    public void setPinBlock(byte[] pinBlock) {
        this.pinBlock = pinBlock;
    }

    /**
     * CREATOR builds instances through this constructor, and the field values come back from
     * readFromParcelable in the base class.
     */
    protected PINResult(Parcel in) {
        readFromParcelable(in);
    }

    public static final Parcelable.Creator<PINResult> CREATOR = new Parcelable.Creator<PINResult>() {
        @Override
        public PINResult createFromParcel(Parcel source) {
            return new PINResult(source);
        }

        @Override
        public PINResult[] newArray(int size) {
            return new PINResult[size];
        }
    };

    @Override
    public String toString() {
        return "PINResult{" +
                "resultCode=" + resultCode +
                ", pinBlock=" + ByteUtils.byteArray2HexString(pinBlock) +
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
