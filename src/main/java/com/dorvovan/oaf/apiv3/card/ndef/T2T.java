package com.dorvovan.oaf.apiv3.card.ndef;

/**
 * The answer of an emulated NFC Forum Type 2 tag: UID (NFCID1, set by setUid for every tag),
 * SENS_RES, SEL_RES and no historical bytes.
 */
public class T2T {
    public static byte[] NFCID1 = {0x08, 0x12, 0x34, 0x56};
    public byte[] SENS_RES = {0x44, 0x00};
    public byte SEL_RES = 0x00;
    public byte[] ATS_HistoricalByte = {};
}
