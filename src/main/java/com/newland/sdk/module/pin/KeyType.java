package com.newland.sdk.module.pin;

/**
 * Kind of key held by the pad.
 */
public enum KeyType {
    MASTER_KEY(0),
    PIN_KEY(1),
    MAC_KEY(2),
    TRACK_KEY(3);

    private final int overseaIndex;

    KeyType(int overseaIndex) {
        this.overseaIndex = overseaIndex;
    }

    /** The code of this value in the overseas pad's command set. */
    public int getOverseaIndex() {
        return overseaIndex;
    }
}
