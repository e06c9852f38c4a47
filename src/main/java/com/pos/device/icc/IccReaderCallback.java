package com.pos.device.icc;

/**
 * Told the result of a contact card search.
 */
public interface IccReaderCallback {
}
