package com.newland.sdk.module.light;

/**
 * An LED of the external card reader.
 */
public enum LightColor {
    RED,
    GREEN,
    BLUE,
    YELLOW
}
