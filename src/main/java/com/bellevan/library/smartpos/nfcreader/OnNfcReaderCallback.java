package com.bellevan.library.smartpos.nfcreader;

/**
 * Answer of a contactless card, or why there is none.
 */
public interface OnNfcReaderCallback {
    void onCardATR(byte[] atr);

    void onError(int errorCode);
}
