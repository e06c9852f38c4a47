package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * Which part of a double-length key encrypts: all, the first half or the last half.
 */
public enum DesKeyModeEnum {
    KEY_ALL,
    KEY_FIRST,
    KEY_LAST
}
