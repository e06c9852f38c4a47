package com.bellevan.apiservice.aidl.dock;

/** Outcome of loading a font picture into the dock. */
interface ILoadFontDataListener {
    void onSuccess();
    void onError(int error);
}
