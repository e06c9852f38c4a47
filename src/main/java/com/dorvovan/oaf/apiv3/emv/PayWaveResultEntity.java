package com.dorvovan.oaf.apiv3.emv;

/** TVR (5 bytes) and TSI (2 bytes) the payWave kernel reported for the last transaction. */
public class PayWaveResultEntity {
    public byte[] tvr;
    public byte[] tsi;

    public byte[] getTvr() {
        return tvr;
    }

    public byte[] getTsi() {
        return tsi;
    }
}
