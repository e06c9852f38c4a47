/*
 * Collects what a magnetic stripe read produced: the raw bytes of three tracks, an error code per
 * track, and decoded text fields such as card number and expiry date. Callers fill it through
 * setters after the no-argument constructor. It travels between processes as a Parcelable whose
 * contents are handled by the inherited writeFromParcel and readFromParcelable helpers over the
 * twelve @FieldNumber-tagged fields.
 */
package com.melvelia.basesdk.device.msr;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

/**
 * 磁条卡数据信息Bean类,包含3个轨道的错误码,还有3个轨道的数据,包含了卡号、过期时间、服务号、卡片序列号、卡类型，卡所在的区域。
 */

public class MSRTrackData extends BaseParcelable implements Parcelable {

    //卡片数据
    @FieldNumber(1)
    private byte[] track1;
    /**
     * Each track array stays null until its setter is called; the setters store the caller's array
     * reference, so later writes to that array show through this object.
     */
    @FieldNumber(2)
    private byte[] track2;
    @FieldNumber(3)
    private byte[] track3;

    //卡片错误码
    @FieldNumber(4)
    private int track1ErrorCode;
    /**
     * Error codes default to 0 when never set, and no method in the class interprets their values.
     */
    @FieldNumber(5)
    private int track2ErrorCode;
    @FieldNumber(6)
    private int track3ErrorCode;


    //卡号
    @FieldNumber(7)
    private String cardNo = null;
    //过期时间
    @FieldNumber(8)
    private String expiryDate = null;
    //服务号
    @FieldNumber(9)
    private String serviceCode = null;
    //卡片序列号
    @FieldNumber(10)
    private String serialNum = null;
    //卡类型
    @FieldNumber(11)
    private String cardType = null;
    //卡所在区域
    @FieldNumber(12)
    private String cardArea = null;

    /**
     * Every field starts at its default: null for the arrays and strings, 0 for the error codes.
     */
    public MSRTrackData() {

    }

    /**
     * Called by CREATOR; the inherited reader fills the tagged fields from the parcel.
     */
    protected MSRTrackData(Parcel in) {
        readFromParcelable(in);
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

    public int getTrack1ErrorCode() {
        return track1ErrorCode;
    }

    public void setTrack1ErrorCode(int track1ErrorCode) {
        this.track1ErrorCode = track1ErrorCode;
    }

    public int getTrack2ErrorCode() {
        return track2ErrorCode;
    }

    public void setTrack2ErrorCode(int track2ErrorCode) {
        this.track2ErrorCode = track2ErrorCode;
    }

    public int getTrack3ErrorCode() {
        return track3ErrorCode;
    }

    public void setTrack3ErrorCode(int track3ErrorCode) {
        this.track3ErrorCode = track3ErrorCode;
    }

    /**
     * The decoded text fields are independent of the track bytes; setting track2 does not fill
     * cardNo or any other string field.
     */
    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardArea() {
        return cardArea;
    }

    public void setCardArea(String cardArea) {
        this.cardArea = cardArea;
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
     * Turns a received parcel back into an object through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<MSRTrackData> CREATOR = new Parcelable.Creator<MSRTrackData>() {
        @Override
        public MSRTrackData createFromParcel(Parcel source) {
            return new MSRTrackData(source);
        }

        @Override
        public MSRTrackData[] newArray(int size) {
            return new MSRTrackData[size];
        }
    };

    @Override
    public String toString() {
        // Byte tracks are rendered through ByteUtils.byteArray2HexString, while String fields go
        // through plain concatenation, so an unset cardNo prints as cardNo='null'.
        return "MSRTrackData{" +
                "track1=" + ByteUtils.byteArray2HexString(track1) +
                ", track2=" + ByteUtils.byteArray2HexString(track2) +
                ", track3=" + ByteUtils.byteArray2HexString(track3) +
                ", track1ErrorCode=" + track1ErrorCode +
                ", track2ErrorCode=" + track2ErrorCode +
                ", track3ErrorCode=" + track3ErrorCode +
                ", cardNo='" + cardNo + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", serviceCode='" + serviceCode + '\'' +
                ", serialNum='" + serialNum + '\'' +
                ", cardType='" + cardType + '\'' +
                ", cardArea='" + cardArea + '\'' +
                '}';
    }
}
