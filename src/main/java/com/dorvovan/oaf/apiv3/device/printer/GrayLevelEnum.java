package com.dorvovan.oaf.apiv3.device.printer;

/**
 * Print darkness, lightest first.
 */
public enum GrayLevelEnum {
    LEVEL_0,
    LEVEL_1,
    LEVEL_2,
    LEVEL_3,
    LEVEL_4
}
