package com.dorvovan.oaf.apiv3.card.ndef;

/**
 * The answer of an emulated NFC Forum Type 4 tag: UID (NFCID1, set by setUid for every tag),
 * SENS_RES, SEL_RES (ISO 14443-4) and the historical bytes of its ATS.
 */
public class T4T {
    public static byte[] NFCID1 = {0x08, 0x65, 0x43, 0x21};
    public byte[] SENS_RES = {0x04, 0x00};
    public byte SEL_RES = 0x20;
    public byte[] ATS_HistoricalByte = {(byte) 0x80};
}
