/*
 * Card read result returned from a command: a status code, the card number, expiry date and
 * service code, encrypted data for up to three tracks, a random number and a batch upload flow
 * number. Fields are filled through setters and sent across an Android Parcel as one int followed
 * by eight strings.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInfo implements Parcelable {

    private int statusCode;     // 执行命令成功或失败
    private String cardNumber;  // 卡号
    private String expiryDate;  // 有效期
    private String serviceCode; // 服务码
    private String encTrack1Ex; // 加密的磁道1数据
    private String encTrack2Ex; // 加密的磁道2数据
    private String encTrack3Ex; // 加密的磁道3数据
    private String randomNum;   // 随机数
    private String batchFlowNum;// 批上送流水

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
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

    public String getEncTrack1Ex() {
        return encTrack1Ex;
    }

    public void setEncTrack1Ex(String encTrack1Ex) {
        this.encTrack1Ex = encTrack1Ex;
    }

    public String getEncTrack2Ex() {
        return encTrack2Ex;
    }

    public void setEncTrack2Ex(String encTrack2Ex) {
        this.encTrack2Ex = encTrack2Ex;
    }

    public String getEncTrack3Ex() {
        return encTrack3Ex;
    }

    public void setEncTrack3Ex(String encTrack3Ex) {
        this.encTrack3Ex = encTrack3Ex;
    }

    public String getRandomNum() {
        return randomNum;
    }

    public void setRandomNum(String randomNum) {
        this.randomNum = randomNum;
    }

    public String getBatchFlowNum() {
        return batchFlowNum;
    }

    public void setBatchFlowNum(String batchFlowNum) {
        this.batchFlowNum = batchFlowNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout, and createFromParcel reads the int and then the
        // eight strings in exactly this order. Adding, removing or moving a field means changing
        // both places together; otherwise every later field would be read into the wrong property.
        dest.writeInt(statusCode);
        // writeString accepts null, so a field left unset comes back as null rather than as an
        // empty string.
        dest.writeString(cardNumber);
        dest.writeString(expiryDate);
        dest.writeString(serviceCode);
        dest.writeString(encTrack1Ex);
        dest.writeString(encTrack2Ex);
        dest.writeString(encTrack3Ex);
        dest.writeString(randomNum);
        dest.writeString(batchFlowNum);
    }

    public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {

        public CardInfo createFromParcel(Parcel source) {
            // Rebuilds the object through the default constructor and setters, one read per field
            // in write order: statusCode first, then cardNumber, then expiryDate, and so on. The
            // result carries the same values as the object that was written.
            CardInfo cardInfo = new CardInfo();
            cardInfo.setStatusCode(source.readInt());
            cardInfo.setCardNumber(source.readString());
            cardInfo.setExpiryDate(source.readString());
            cardInfo.setServiceCode(source.readString());
            cardInfo.setEncTrack1Ex(source.readString());
            cardInfo.setEncTrack2Ex(source.readString());
            cardInfo.setEncTrack3Ex(source.readString());
            cardInfo.setRandomNum(source.readString());
            cardInfo.setBatchFlowNum(source.readString());
            return cardInfo;
        }

        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
}
