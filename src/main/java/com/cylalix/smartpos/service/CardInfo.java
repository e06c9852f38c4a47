/*
 * Holds the result of a card read (a status code plus card number, expiry, service code, three
 * track strings, a random number and a batch-flow number) and moves it across a Parcel field by
 * field. The creator rebuilds it through the setters, reading fields in exactly the order
 * writeToParcel writes them, so adding or reordering a field means changing both methods together.
 */
package com.cylalix.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the implicit no-argument constructor exists, so a fresh instance has status code 0 and all
 * strings null until set.
 */
public class CardInfo implements Parcelable {
    /**
     * 状态码
     */
    private int statusCode;

    /**
     * 卡号
     */
    private String cardNumber;

    /**
     * 失效期
     */
    private String expiryDate;

    /**
     * 服务码
     */
    private String serviceCode;

    /**
     * 一磁道数据
     */
    private String encTrack1Ex;

    /**
     * 二磁道数据
     */
    private String encTrack2Ex;

    /**
     * 三磁道数据
     */
    private String encTrack3Ex;

    /**
     * 随机数
     */
    private String randomNum;

    /**
     * 批次流水号
     */
    private String batchFlowNum;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setEncTrack1Ex(String track1Ex) {
        this.encTrack1Ex = track1Ex;
    }

    public void setEncTrack2Ex(String track2Ex) {
        this.encTrack2Ex = track2Ex;
    }

    public void setEncTrack3Ex(String track3Ex) {
        this.encTrack3Ex = track3Ex;
    }

    public void setRandomNum(String randomNum) {
        this.randomNum = randomNum;
    }

    public void setBatchFlowNum(String batchFlowNum) {
        this.batchFlowNum = batchFlowNum;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getEncTrack1Ex() {
        return encTrack1Ex;
    }

    public String getEncTrack2Ex() {
        return encTrack2Ex;
    }

    public String getEncTrack3Ex() {
        return encTrack3Ex;
    }

    public String getRandomNum() {
        return randomNum;
    }

    public String getBatchFlowNum() {
        return batchFlowNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The status code goes first as an int, then the eight strings; writeString accepts null,
        // and readString gives null back for it.
        parcel.writeInt(statusCode);
        parcel.writeString(cardNumber);
        parcel.writeString(expiryDate);
        parcel.writeString(serviceCode);
        parcel.writeString(encTrack1Ex);
        parcel.writeString(encTrack2Ex);
        parcel.writeString(encTrack3Ex);
        parcel.writeString(randomNum);
        parcel.writeString(batchFlowNum);
    }

    public static final Creator<CardInfo> CREATOR=new Creator<CardInfo>() {
        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }

        @Override
        public CardInfo createFromParcel(Parcel parcel) {

            // Each read consumes the next value in the parcel, so the setter calls must stay in
            // the write order; swapping two reads would silently swap those fields.
            CardInfo ci = new CardInfo();
            ci.setStatusCode(parcel.readInt());
            ci.setCardNumber(parcel.readString());
            ci.setExpiryDate(parcel.readString());
            ci.setServiceCode(parcel.readString());
            ci.setEncTrack1Ex(parcel.readString());
            ci.setEncTrack2Ex(parcel.readString());
            ci.setEncTrack3Ex(parcel.readString());
            ci.setRandomNum(parcel.readString());
            ci.setBatchFlowNum(parcel.readString());

            return ci;
        }
    };

}
