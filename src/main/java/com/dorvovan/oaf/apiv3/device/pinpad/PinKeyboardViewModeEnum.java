package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * Look of the on-screen PIN pad (the ordinal is its mode).
 */
public enum PinKeyboardViewModeEnum {
    DEFAULT,
    FULL_SCREEN
}
