package com.bellevan.apiservice.aidl.icreader;

/** Answer to reset of an inserted card, or why there is none. */
interface OnIcReaderListener {
    void onCardATR(in byte[] atr);
    void onError(int error);
}
