package com.newland.sdk.module.pin;

/**
 * Cipher algorithm of a key.
 */
public enum AlgorithmMode {
    DES(0),
    SM4(1),
    AES(2);

    private final int overseaIndex;

    AlgorithmMode(int overseaIndex) {
        this.overseaIndex = overseaIndex;
    }

    /** The code of this value in the overseas pad's command set. */
    public int getOverseaIndex() {
        return overseaIndex;
    }
}
