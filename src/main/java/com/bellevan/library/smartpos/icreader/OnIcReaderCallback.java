package com.bellevan.library.smartpos.icreader;

/**
 * Answer to reset of an inserted card, or why there is none.
 */
public interface OnIcReaderCallback {
    void onCardATR(byte[] atr);

    void onError(int errorCode);
}
