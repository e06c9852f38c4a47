/*
 * Stand-in for the NFC message library's text record (RTD Text): encoding 0 UTF-8, 1 UTF-16.
 */
package com.xgd.nfcusermessage;

public class TextNdefRtd {
    public int encode;
    public String languageCode;
    public String text;
}
