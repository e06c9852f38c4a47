/*
 * Speed choices for connectCard, coded NORMAL 0 and HIGH 3, so the codes are not ordinals.
 */
package com.pos.device.icc;

public enum SpeedMode
{
    NORMAL(0),
    HIGH(3);

    SpeedMode(int i) {
        throw new RuntimeException();
    }

    protected final int getSpeedMode() {
        throw new RuntimeException();
    }

}
