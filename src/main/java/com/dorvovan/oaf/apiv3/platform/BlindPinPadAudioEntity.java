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
}
