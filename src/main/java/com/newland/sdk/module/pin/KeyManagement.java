package com.newland.sdk.module.pin;

/**
 * How the pad manages its keys: master/session keys, DUKPT, or IBM 3624 PIN offsets.
 */
public enum KeyManagement {
    MKSK,
    DUKPT,
    IBM3624
}
