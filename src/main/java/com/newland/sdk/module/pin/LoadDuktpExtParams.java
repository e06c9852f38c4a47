package com.newland.sdk.module.pin;

/**
 * Extra settings of loading a DUKPT key: the index of the key it comes encrypted under.
 */
public class LoadDuktpExtParams {
    private final int kekIndex;

    public LoadDuktpExtParams(int kekIndex) {
        this.kekIndex = kekIndex;
    }

    public int getKekIndex() {
        return kekIndex;
    }
}
