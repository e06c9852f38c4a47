package com.newland.sdk.module.pin;

/**
 * Result of an encryption or decryption: the data, and the KSN for DUKPT keys.
 */
public class CipherResult {
    private final byte[] data;
    private final byte[] ksn;

    public CipherResult(byte[] data, byte[] ksn) {
        this.data = data;
        this.ksn = ksn;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getKsn() {
        return ksn;
    }
}
