package com.newland.sdk.module.pin;

/**
 * Use of a working key.
 */
public enum WorkingKeyType {
    PIN,
    MAC,
    TRACK
}
