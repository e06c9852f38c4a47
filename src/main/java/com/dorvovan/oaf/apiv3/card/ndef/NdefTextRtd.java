package com.dorvovan.oaf.apiv3.card.ndef;

public class NdefTextRtd {
    private int encode;
    private String languageCode;
    private String text;

    public int getEncode() {
        return encode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getText() {
        return text;
    }
}
