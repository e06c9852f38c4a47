package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * Whether the on-screen pad shows an asterisk per digit.
 */
public enum PinKeyboardPinMaskModeEnum {
    INVISIBLE,
    VISIBLE
}
