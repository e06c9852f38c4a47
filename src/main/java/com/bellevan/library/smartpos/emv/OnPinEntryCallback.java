package com.bellevan.library.smartpos.emv;

/**
 * Key presses and outcome of one PIN entry on the service pad.
 */
public interface OnPinEntryCallback {
    void onKeyDown(int keyValue, int curPinLen);

    void onConfirm(byte[] data);

    void onError(int errorCode);

    void onCancel();
}
