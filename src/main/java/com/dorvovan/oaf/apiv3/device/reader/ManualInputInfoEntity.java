package com.dorvovan.oaf.apiv3.device.reader;

/**
 * The result of a manual card-number entry on the PIN pad: the number in clear, which the secure processor only
 * hands out when its BIN is on the terminal's card-BIN list or the app is on the SRED white list (the flags say
 * which).
 */
public class ManualInputInfoEntity {
    private String cardNo;
    private boolean inCardBin;
    private boolean appInSredWhiteList;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public boolean isInCardBin() {
        return inCardBin;
    }

    public void setInCardBin(boolean inCardBin) {
        this.inCardBin = inCardBin;
    }

    public boolean isAppInSredWhiteList() {
        return appInSredWhiteList;
    }

    public void setAppInSredWhiteList(boolean appInSredWhiteList) {
        this.appInSredWhiteList = appInSredWhiteList;
    }
}
