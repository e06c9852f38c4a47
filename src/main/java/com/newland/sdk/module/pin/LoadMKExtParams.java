package com.newland.sdk.module.pin;

/**
 * Extra settings of loading a master key: the index of the key it comes encrypted under.
 */
public class LoadMKExtParams {
    private final int kekIndex;

    public LoadMKExtParams(int kekIndex) {
        this.kekIndex = kekIndex;
    }

    public int getKekIndex() {
        return kekIndex;
    }
}
