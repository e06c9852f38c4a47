package com.dorvovan.oaf.apiv3.card.ndef;

/**
 * An NDEF URI record: the URI identifier code (1 "http://www.", 4 "https://", ...) and the rest of the URI.
 */
public class NdefUriRtd {
    private int uiProtocol;
    private String uri;

    public int getUiProtocol() {
        return uiProtocol;
    }

    public void setUiProtocol(int uiProtocol) {
        this.uiProtocol = uiProtocol;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
