/*
 * Extended LCD display modes, normal or ad; setDisplayMode sends getValue to the native mode
 * setter.
 */
package com.dorvovan.oaf.apiv3.device.lcd;

public enum ExtendLcdDisplayModeEnum {
    NORMAL             (0),
    AD                 (1)
    ;

    private final int value;

    ExtendLcdDisplayModeEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
