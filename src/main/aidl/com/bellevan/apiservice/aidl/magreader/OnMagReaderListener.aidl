package com.bellevan.apiservice.aidl.magreader;

import com.bellevan.apiservice.aidl.magreader.TrackData;

/** Tracks of a swiped card, or why none were read. */
interface OnMagReaderListener {
    void onTrackData(in TrackData trackData);
    void onError(int errorCode);
}
