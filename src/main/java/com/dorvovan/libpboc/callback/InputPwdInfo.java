package com.dorvovan.libpboc.callback;

public class InputPwdInfo {
    private String amount;
    private int iccEncryptWay;
    private int pinTryCount;

    public int getIccEncryptWay() {
        return iccEncryptWay;
    }

    public int getPinTryCount() {
        return pinTryCount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setIccEncryptWay(int iccEncryptWay) {
        this.iccEncryptWay = iccEncryptWay;
    }

    public void setPinTryCount(int pinTryCount) {
        this.pinTryCount = pinTryCount;
    }

    public String getAmount() {
        return amount;
    }
}
