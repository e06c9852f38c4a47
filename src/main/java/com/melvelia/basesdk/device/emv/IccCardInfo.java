/*
 * Holds data read from a card (UID, card number, expiry date and three track buffers) as a
 * Parcelable bean for passing between processes. Strings and arrays are stored and returned by
 * reference, with no copying or validation. Parceling goes through the inherited writeFromParcel
 * and readFromParcelable, and CREATOR rebuilds instances through the protected Parcel constructor.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

public class IccCardInfo extends BaseParcelable implements Parcelable {
    @FieldNumber(value = 1)
    private byte[] uid;
    @FieldNumber(value = 2)
    private String cardNO;
    @FieldNumber(value = 3)
    private String expiredDate;
    /**
     * The track buffers are raw bytes. Each one stays null until it is set, and toString passes it
     * to ByteUtils.byteArray2HexString as it is.
     */
    @FieldNumber(value = 4)
    private byte[] track1;
    @FieldNumber(value = 5)
    private byte[] track2;
    @FieldNumber(value = 6)
    private byte[] track3;


    public byte[] getUid() {
        return uid;
    }

    /**
     * The caller's array is kept as it is, so any later change the caller makes to it shows up
     * here.
     */
    public void setUid(byte[] uid) {
        this.uid = uid;
    }

    public String getCardNO() {
        return cardNO;
    }

    public void setCardNO(String cardNO) {
        this.cardNO = cardNO;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public byte[] getTrack1() {
        return track1;
    }

    public void setTrack1(byte[] track1) {
        this.track1 = track1;
    }

    public byte[] getTrack2() {
        return track2;
    }

    public void setTrack2(byte[] track2) {
        this.track2 = track2;
    }

    public byte[] getTrack3() {
        return track3;
    }

    public void setTrack3(byte[] track3) {
        this.track3 = track3;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeFromParcel(dest, flags);
    }

    public static final Creator<IccCardInfo> CREATOR = new Creator<IccCardInfo>() {
        @Override
        public IccCardInfo createFromParcel(Parcel in) {
            return new IccCardInfo(in);
        }

        @Override
        public IccCardInfo[] newArray(int size) {
            return new IccCardInfo[size];
        }
    };

    public IccCardInfo() {
    }

    /**
     * CREATOR is the only caller; readFromParcelable fills every field from the parcel.
     */
    protected IccCardInfo(Parcel in) {
        readFromParcelable(in);
    }

    @Override
    public String toString() {
        // The UID and tracks are shown as hex, while the card number and expiry date are quoted as
        // they are stored.
        return "IccCardInfo{" +
                "uid=" + ByteUtils.byteArray2HexString(uid) +
                ", cardNO='" + cardNO + '\'' +
                ", expiredDate='" + expiredDate + '\'' +
                ", track1=" + ByteUtils.byteArray2HexString(track1) +
                ", track2=" + ByteUtils.byteArray2HexString(track2) +
                ", track3=" + ByteUtils.byteArray2HexString(track3) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
