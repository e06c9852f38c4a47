package com.pos.device.magcard;

/**
 * How the reader formats one track's data.
 */
public class TrackFormat {
}
