package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * The clear key empties the PIN or deletes one digit.
 */
public enum PinKeyboardClearModeEnum {
    CLEAR,
    BACKSPACE
}
