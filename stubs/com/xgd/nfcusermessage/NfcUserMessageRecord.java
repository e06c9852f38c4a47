/*
 * Stand-in for the NFC message library's list of records for one NDEF message.
 */
package com.xgd.nfcusermessage;

public class NfcUserMessageRecord {
    public TextNdefRtd[] textArray;
    public UriNdefRtd[] uriArray;
    public AarNdefRtd[] AarArray;
    public CustomNdefRecord[] customArray;
}
