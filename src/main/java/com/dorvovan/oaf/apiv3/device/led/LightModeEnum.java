package com.dorvovan.oaf.apiv3.device.led;

/**
 * The terminal LEDs; the driver numbers them 1 (blue) to 5 (decorative light).
 */
public enum LightModeEnum {
    BLUE,
    YELLOW,
    GREEN,
    RED,
    DECORATIVE_LIGHT
}
