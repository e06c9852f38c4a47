package com.bellevan.library.smartpos.emv;

/**
 * Which reader found a card (1 inserted, 2 tapped, 8 swiped, with its tracks).
 */
public interface OnSearchCardCallback {
    void onSuccess(int cardType, TrackData trackData);

    void onError(int errorCode);
}
