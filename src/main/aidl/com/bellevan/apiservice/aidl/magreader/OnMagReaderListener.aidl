package com.bellevan.apiservice.aidl.magreader;

/** Tracks of a swiped card, or why none were read. */
interface OnMagReaderListener {
    void onTrackData(in TrackData trackData);
    void onError(int errorCode);
}
