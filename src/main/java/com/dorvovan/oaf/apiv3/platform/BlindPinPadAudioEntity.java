package com.dorvovan.oaf.apiv3.platform;

public class BlindPinPadAudioEntity {
    private String cancelAudioName;
    private String centralAreaAudioName;
    private String clearAudioName;
    private String leftAreaAudioName;
    private String number5AudioName;
    private String okAudioName;
    private String rightAreaAudioName;

    public String getCancelAudioName() {
        return cancelAudioName;
    }

    public String getCentralAreaAudioName() {
        return centralAreaAudioName;
    }

    public String getClearAudioName() {
        return clearAudioName;
    }

    public String getLeftAreaAudioName() {
        return leftAreaAudioName;
    }

    public String getNumber5AudioName() {
        return number5AudioName;
    }

    public String getOkAudioName() {
        return okAudioName;
    }

    public String getRightAreaAudioName() {
        return rightAreaAudioName;
    }

    public void setCancelAudioName(String cancelAudioName) {
        this.cancelAudioName = cancelAudioName;
    }

    public void setCentralAreaAudioName(String centralAreaAudioName) {
        this.centralAreaAudioName = centralAreaAudioName;
    }

    public void setClearAudioName(String clearAudioName) {
        this.clearAudioName = clearAudioName;
    }

    public void setLeftAreaAudioName(String leftAreaAudioName) {
        this.leftAreaAudioName = leftAreaAudioName;
    }

    public void setNumber5AudioName(String number5AudioName) {
        this.number5AudioName = number5AudioName;
    }

    public void setOkAudioName(String okAudioName) {
        this.okAudioName = okAudioName;
    }

    public void setRightAreaAudioName(String rightAreaAudioName) {
        this.rightAreaAudioName = rightAreaAudioName;
    }
}
