/*
 * Holds what one card read produced as a plain mutable bean: card number, expiry and holder, three
 * track strings, the IC field-55 string and response details. Every field starts unset, which is
 * null for the strings and 0 for cardStatus, and changes only through its setter. Getters return
 * exactly what was stored, with no format or range check.
 */
package com.cylalix.smartpos.tysmartposapi.modules.cardreader;

public class CardInfo {
    private String cardType; // 卡类型
    /**
     * The only primitive field, so a status that was never set reads back as 0 rather than null.
     */
    private int cardStatus; // 卡状态
    private String cardNo; // 卡号
    private String cardValidThru; // 有效期
    private String cardHolderName; // 持卡人
    /**
     * Each track string is stored and returned exactly as passed in; nothing here encodes, decodes
     * or checks its length.
     */
    private String encTrack1; // 磁道1
    private String encTrack2; // 磁道2
    private String encTrack3; // 磁道3

    private String icData55; // ic数据域;
    private String cardSequence; // 卡序号
    private String responseCode; // 响应码
    private String comments; // 备注信息
    private String serviceCode; // 服务码
    /**
     * Separate from responseCode and also a String; nothing in this class keeps the two
     * consistent.
     */
    private String responseStatus;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardValidThru() {
        return cardValidThru;
    }

    public void setCardValidThru(String cardValidThru) {
        this.cardValidThru = cardValidThru;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getEncTrack1() {
        return encTrack1;
    }

    public void setEncTrack1(String encTrack1) {
        this.encTrack1 = encTrack1;
    }

    public String getEncTrack2() {
        return encTrack2;
    }

    public void setEncTrack2(String encTrack2) {
        this.encTrack2 = encTrack2;
    }

    public String getEncTrack3() {
        return encTrack3;
    }

    public void setEncTrack3(String encTrack3) {
        this.encTrack3 = encTrack3;
    }

    public String getIcData55() {
        return icData55;
    }

    public void setIcData55(String icData55) {
        this.icData55 = icData55;
    }

    public String getCardSequence() {
        return cardSequence;
    }

    public void setCardSequence(String cardSequence) {
        this.cardSequence = cardSequence;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Lists fields as name=value pairs in declaration order inside square brackets; cardStatus is
     * the one field left out, and unset strings print as null.
     */
    @Override
    public String toString() {
        return "CardInfo [cardType=" + cardType + ", cardNo=" + cardNo + ", cardValidThru=" + cardValidThru
                + ", cardHolderName=" + cardHolderName + ", encTrack1=" + encTrack1 + ", encTrack2=" + encTrack2
                + ", encTrack3=" + encTrack3 + ", icData55=" + icData55 + ", cardSequence=" + cardSequence
                + ", responseCode=" + responseCode + ", comments=" + comments + ", serviceCode=" + serviceCode
                + ", responseStatus=" + responseStatus + "]";
    }

}
