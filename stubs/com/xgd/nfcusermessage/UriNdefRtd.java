/*
 * Stand-in for the NFC message library's URI record (RTD URI): the URI identifier code and the
 * rest of the URI.
 */
package com.xgd.nfcusermessage;

public class UriNdefRtd {
    public int uiProtocol;
    public String uri;
}
