package com.bellevan.apiservice.aidl.emv;

/** Key presses and the outcome of one PIN entry. */
interface IPinEntryListener {
    void onKeyDown(int keyValue, int curPinLen);
    void onConfirm(in byte[] data);
    void onError(int error);
    void onCancel();
}
