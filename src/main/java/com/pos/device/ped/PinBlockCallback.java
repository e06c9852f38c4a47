package com.pos.device.ped;

/**
 * Told the PIN block when PIN entry ends.
 */
public interface PinBlockCallback {
}
