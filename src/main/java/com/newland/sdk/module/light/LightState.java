package com.newland.sdk.module.light;

/**
 * What an LED does.
 */
public enum LightState {
    TURNON,
    TURNOFF,
    BLINK
}
