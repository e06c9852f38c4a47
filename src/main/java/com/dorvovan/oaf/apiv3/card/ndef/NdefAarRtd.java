package com.dorvovan.oaf.apiv3.card.ndef;

public class NdefAarRtd {
    private String packageName;

    public String getPackageName() {
        return packageName;
    }
}
