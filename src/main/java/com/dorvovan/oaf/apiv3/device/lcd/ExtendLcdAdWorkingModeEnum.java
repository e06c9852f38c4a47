/*
 * Integer codes 0 to 2 for the extended LCD's ad working mode, passed by adSetWorkingMode to the
 * native ad mode setter.
 */
package com.dorvovan.oaf.apiv3.device.lcd;

public enum ExtendLcdAdWorkingModeEnum {
    AD_DEFAULT         (0),
    AD_AUTO            (1),
    AD_FORCE           (2)
    ;

    private final int value;

    ExtendLcdAdWorkingModeEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
