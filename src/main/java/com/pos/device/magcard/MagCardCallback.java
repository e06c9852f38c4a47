package com.pos.device.magcard;

/**
 * Told the result of a magnetic card search.
 */
public interface MagCardCallback {
}
