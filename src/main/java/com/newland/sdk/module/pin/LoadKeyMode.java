package com.newland.sdk.module.pin;

/**
 * How a master key comes to the pad: in plain, or encrypted under another master key.
 */
public enum LoadKeyMode {
    PLAIN,
    CUSTOM_ENCRYPT
}
