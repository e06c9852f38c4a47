/*
 * Bundles five raw byte buffers for an online reply (response code, auth code, auth data and the
 * two script buffers) into a Parcelable bean. Each buffer is stored and returned by reference with
 * no length or null check. Parceling is delegated to the inherited writeFromParcel and
 * readFromParcelable, and CREATOR rebuilds instances through the protected Parcel constructor.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

public class OnlineResponse extends BaseParcelable implements Parcelable {
    @FieldNumber(value = 1)
    private byte[] rspCode;
    /**
     * Any of these buffers may stay null when it is not set, because nothing here fills in a
     * default.
     */
    @FieldNumber(value = 2)
    private byte[] authCode;
    @FieldNumber(value = 3)
    private byte[] authData;
    @FieldNumber(value = 4)
    private byte[] script71;
    @FieldNumber(value = 5)
    private byte[] script72;

    public byte[] getRspCode() {
        return rspCode;
    }

    public void setRspCode(byte[] rspCode) {
        this.rspCode = rspCode;
    }

    public byte[] getAuthCode() {
        return authCode;
    }

    public void setAuthCode(byte[] authCode) {
        this.authCode = authCode;
    }

    public byte[] getAuthData() {
        return authData;
    }

    public void setAuthData(byte[] authData) {
        this.authData = authData;
    }

    public byte[] getScript71() {
        return script71;
    }

    /**
     * The caller's array is stored without a copy, so changing it afterwards also changes this
     * response.
     */
    public void setScript71(byte[] script71) {
        this.script71 = script71;
    }

    public byte[] getScript72() {
        return script72;
    }

    public void setScript72(byte[] script72) {
        this.script72 = script72;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeFromParcel(dest, flags);
    }

    public static final Creator<OnlineResponse> CREATOR = new Creator<OnlineResponse>() {
        @Override
        public OnlineResponse createFromParcel(Parcel in) {
            return new OnlineResponse(in);
        }

        @Override
        public OnlineResponse[] newArray(int size) {
            return new OnlineResponse[size];
        }
    };

    public OnlineResponse() {
    }

    /**
     * CREATOR is the only caller; the fields are restored by the inherited readFromParcelable.
     */
    protected OnlineResponse(Parcel in) {
        readFromParcelable(in);
    }

    @Override
    public String toString() {
        // All five buffers are rendered through ByteUtils.byteArray2HexString, which keeps raw
        // bytes readable in logs.
        return "OnlineResponse{" +
                "rspCode=" + ByteUtils.byteArray2HexString(rspCode) +
                ", authCode=" + ByteUtils.byteArray2HexString(authCode)+
                ", authData=" + ByteUtils.byteArray2HexString(authData) +
                ", script71=" + ByteUtils.byteArray2HexString(script71) +
                ", script72=" + ByteUtils.byteArray2HexString(script72) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
