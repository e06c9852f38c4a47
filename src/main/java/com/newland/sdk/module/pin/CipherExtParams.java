package com.newland.sdk.module.pin;

/**
 * Extra settings of an encryption: the CBC initial vector.
 */
public class CipherExtParams {
    private byte[] cbcInit;

    public byte[] getCbcInit() {
        return cbcInit;
    }

    public void setCbcInit(byte[] cbcInit) {
        this.cbcInit = cbcInit;
    }
}
