/*
 * Holds what a card search found: the slot holding the card, whether it is a contact card, card
 * number, expiry, service code, the three magnetic track strings with an error value per track,
 * and the contactless card type. Most data fields are public and can also be written directly,
 * while the slot, tracks 1 and 3, the error values and the contactless type are reached only
 * through their getters and setters. The object does no checking itself, so the `is...Valid`
 * results depend only on which error values the filler has set.
 */
package com.dorvovan.oaf.apiv3.device.reader;

/**
 * 寻卡后返回的数据
 *
 */
public class CardInfoEntity {

    /**
     * Slot in which the card was detected; stays null until `setCardExistslot` is called.
     */
    protected CardSlotTypeEnum cardExistslot;
    public boolean isICC; //true:接触卡 false:非接触卡
    public String cardNo; //卡号
    public String csn;
    public String expiredDate; //有效期
    protected String tk1;
    public String tk2; //二磁道数据
    protected String tk3;
    /**
     * Error values for tracks 1 to 3; null means no error was recorded for that track, and the
     * matching `isTkNValid` method reads exactly that.
     */
    protected TrackErrorEnum tk1ErrInfo;
    protected TrackErrorEnum tk2ErrInfo;
    protected TrackErrorEnum tk3ErrInfo;
    public String serviceCode;
    public boolean isAppInSredWhiteList;
    public boolean isInCardBin;
    public String maskCardNo;//Masked card number
    protected RfCardTypeEnum rfCardType;

    public CardSlotTypeEnum getCardExistslot() {
        return cardExistslot;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCsn() {
        return csn;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getMaskCardNo() {
        return maskCardNo;
    }

    public RfCardTypeEnum getRfCardType() {
        return rfCardType;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getTk1() {
        return tk1;
    }

    public TrackErrorEnum getTk1ErrInfo() {
        return tk1ErrInfo;
    }

    public String getTk2() {
        return tk2;
    }

    public TrackErrorEnum getTk2ErrInfo() {
        return tk2ErrInfo;
    }

    public String getTk3() {
        return tk3;
    }

    public TrackErrorEnum getTk3ErrInfo() {
        return tk3ErrInfo;
    }

    public boolean isAppInSredWhiteList() {
        return isAppInSredWhiteList;
    }

    public boolean isICC() {
        return isICC;
    }

    public boolean isInCardBin() {
        return isInCardBin;
    }

    /**
     * A track is counted valid whenever its error value is null, so a track whose data was never
     * set and got no error still reports true.
     */
    public boolean isTk1Valid() {
        return tk1ErrInfo == null;
    }

    public boolean isTk2Valid() {
        return tk2ErrInfo == null;
    }

    public boolean isTk3Valid() {
        return tk3ErrInfo == null;
    }

    /**
     * The setter names drop the `is` prefix, but they write the public `is...` fields, so writing
     * the field or calling the setter has the same effect.
     */
    public void setAppInSredWhiteList(boolean appInSredWhiteList) {
        isAppInSredWhiteList = appInSredWhiteList;
    }

    public void setCardExistslot(CardSlotTypeEnum cardExistslot) {
        this.cardExistslot = cardExistslot;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCsn(String csn) {
        this.csn = csn;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setICC(boolean ICC) {
        isICC = ICC;
    }

    public void setInCardBin(boolean inCardBin) {
        isInCardBin = inCardBin;
    }

    public void setMaskCardNo(String maskCardNo) {
        this.maskCardNo = maskCardNo;
    }

    public void setRfCardType(RfCardTypeEnum rfCardType) {
        this.rfCardType = rfCardType;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setTk1(String tk1) {
        this.tk1 = tk1;
    }

    public void setTk1ErrInfo(TrackErrorEnum tk1ErrInfo) {
        this.tk1ErrInfo = tk1ErrInfo;
    }

    public void setTk2(String tk2) {
        this.tk2 = tk2;
    }

    public void setTk2ErrInfo(TrackErrorEnum tk2ErrInfo) {
        this.tk2ErrInfo = tk2ErrInfo;
    }

    public void setTk3(String tk3) {
        this.tk3 = tk3;
    }

    public void setTk3ErrInfo(TrackErrorEnum tk3ErrInfo) {
        this.tk3ErrInfo = tk3ErrInfo;
    }

}
