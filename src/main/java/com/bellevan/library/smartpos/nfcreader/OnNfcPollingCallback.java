package com.bellevan.library.smartpos.nfcreader;

/**
 * Data of a card found by polling, or why there is none.
 */
public interface OnNfcPollingCallback {
    void onSuccess(ISO14443_PollingInfo pollingInfo);

    void onError(int errorCode);
}
