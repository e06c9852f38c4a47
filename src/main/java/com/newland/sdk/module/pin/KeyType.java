package com.newland.sdk.module.pin;

/**
 * Kind of key held by the pad.
 */
public enum KeyType {
    MASTER_KEY(3),
    PIN_KEY(0),
    MAC_KEY(1),
    TRACK_KEY(2);

    private final int overseaIndex;

    KeyType(int overseaIndex) {
        this.overseaIndex = overseaIndex;
    }

    /**
     * The code of this value in the overseas pad's command set, as its key-load command numbers
     * key kinds (0 PIN, 1 MAC, 2 track, 3 master; DUKPT keys are 4).
     */
    public int getOverseaIndex() {
        return overseaIndex;
    }
}
