package com.newland.sdk.module.pin;

/**
 * Cipher algorithm of a key.
 */
public enum AlgorithmMode {
    DES(2),
    SM4(3),
    AES(1);

    private final int overseaIndex;

    AlgorithmMode(int overseaIndex) {
        this.overseaIndex = overseaIndex;
    }

    /**
     * The code of this value in the overseas pad's command set, as its key-load command numbers
     * algorithms (1 AES, 2 DES, 3 SM4).
     */
    public int getOverseaIndex() {
        return overseaIndex;
    }
}
