package com.dorvovan.oaf.apiv3.card.ndef;

public class NdefUriRtd {
    private int uiProtocol;
    private String uri;

    public int getUiProtocol() {
        return uiProtocol;
    }

    public String getUri() {
        return uri;
    }
}
