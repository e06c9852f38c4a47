package com.bellevan.library.smartpos.magreader;

/**
 * Tracks of a swiped card, or why none were read.
 */
public interface OnMagReadCallback {
    void onTrackData(TrackDataInfo trackDataInfo);

    void onError(int errorCode);
}
