package com.bellevan.library.smartpos.servicemanager;

/**
 * Outcome of binding the terminal service.
 */
public interface OnServiceConnectCallback {
    void onSuccess();

    void onFail(int errorCode);
}
