package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * Text entry shows digits, or masks them.
 */
public enum InputModeEnum {
    TEXT,
    PASSWORD
}
