package com.newland.sdk.module.serialport;

/**
 * Model of the external PIN pad: the SP pad, or its overseas variant.
 */
public enum PinpadModel {
    SP,
    SP_OVERSEAS
}
