package com.pos.device.picc;

/**
 * Told the result of a contactless card search.
 */
public interface PiccReaderCallback {
}
