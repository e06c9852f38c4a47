package com.bellevan.apiservice.aidl.device;

/** Outcome of handing network settings to the dock. */
interface OnNetworkListener {
    void onSuccess();
    void onError(int error);
}
