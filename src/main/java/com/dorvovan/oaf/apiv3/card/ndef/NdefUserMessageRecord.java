package com.dorvovan.oaf.apiv3.card.ndef;

public class NdefUserMessageRecord {
    private Object aarArray;
    private Object customArray;
    private Object textArray;
    private Object uriArray;

    public Object getAarArray() {
        return aarArray;
    }

    public Object getCustomArray() {
        return customArray;
    }

    public Object getTextArray() {
        return textArray;
    }

    public Object getUriArray() {
        return uriArray;
    }
}
