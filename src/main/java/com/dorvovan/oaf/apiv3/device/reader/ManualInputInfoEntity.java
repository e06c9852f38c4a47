package com.dorvovan.oaf.apiv3.device.reader;

public class ManualInputInfoEntity {
    private boolean appInSredWhiteList;
    private boolean inCardBin;

    public void setAppInSredWhiteList(boolean appInSredWhiteList) {
        this.appInSredWhiteList = appInSredWhiteList;
    }

    public void setInCardBin(boolean inCardBin) {
        this.inCardBin = inCardBin;
    }
}
