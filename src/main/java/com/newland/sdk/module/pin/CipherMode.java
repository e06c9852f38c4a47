package com.newland.sdk.module.pin;

/**
 * Block cipher mode.
 */
public enum CipherMode {
    ECB,
    CBC
}
