package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * Digit layout of the PIN keypad.
 */
public enum PinKeyboardModeEnum {
    RANDOM,
    FIXED,
    ACCESSIBILITY
}
