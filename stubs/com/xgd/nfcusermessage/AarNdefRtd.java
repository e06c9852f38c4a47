/*
 * Stand-in for the NFC message library's Android application record.
 */
package com.xgd.nfcusermessage;

public class AarNdefRtd {
    public String packageName;
}
