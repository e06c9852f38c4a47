/*
 * Magnetic stripe reader, obtained only through the static getInstance because the constructor is
 * private. startSearchCard takes an int and a MagCardCallback, and stopSearchCard is its
 * counterpart. setTracksFormat and getTracksFormat exchange a TrackFormat array, and all four
 * methods declare SDKException.
 */
package com.pos.device.magcard;

import com.pos.device.SDKException;

public final class MagCardReader {

    private MagCardReader() {
        throw new RuntimeException();
    }

    public static MagCardReader getInstance() {
        throw new RuntimeException();
    }

    public final void startSearchCard(int i, MagCardCallback magCardCallback) throws SDKException {
        throw new RuntimeException();
    }

    public final void stopSearchCard() throws SDKException {
        throw new RuntimeException();
    }

    public final void setTracksFormat(TrackFormat[] trackFormats) throws SDKException {
        throw new RuntimeException();
    }

    public final TrackFormat[] getTracksFormat() throws SDKException {
        throw new RuntimeException();
    }
}
