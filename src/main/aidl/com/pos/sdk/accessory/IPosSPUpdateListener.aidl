package com.pos.sdk.accessory;

/**
 * Progress of an SP firmware update.
 */
interface IPosSPUpdateListener {
    void onSuccess(int ret, int count);
    void onError(int ret, int count);
    void onProgressUpdate(String ret);
}
