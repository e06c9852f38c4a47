package com.dorvovan.oaf.apiv3.card.ndef;

/**
 * An NDEF text record: encoding (0 UTF-8, 1 UTF-16), language code, text.
 */
public class NdefTextRtd {
    private int encode;
    private String languageCode;
    private String text;

    public int getEncode() {
        return encode;
    }

    public void setEncode(int encode) {
        this.encode = encode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
