package com.bellevan.apiservice.aidl.nfcreader;

/** Answer of a card found in the field, or why there is none. */
interface OnNfcReaderListener {
    void onCardATR(in byte[] atr);
    void onError(int error);
}
