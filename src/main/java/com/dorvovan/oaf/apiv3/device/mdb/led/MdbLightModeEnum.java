package com.dorvovan.oaf.apiv3.device.mdb.led;

/**
 * The LEDs of the vending terminal, in the driver's numbering (ordinal + 1).
 */
public enum MdbLightModeEnum {
    BLUE,
    YELLOW,
    GREEN,
    RED
}
