/*
 * Stand-in for the NFC message library's free-form NDEF record.
 */
package com.xgd.nfcusermessage;

public class CustomNdefRecord {
    public short tnf;
    public byte[] type;
    public byte[] id;
    public byte[] payLoad;
}
