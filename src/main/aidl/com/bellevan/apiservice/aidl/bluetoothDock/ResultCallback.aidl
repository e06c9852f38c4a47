package com.bellevan.apiservice.aidl.bluetoothDock;

/** Reply of the dock to one command, ending with a status word. */
interface ResultCallback {
    void onResult(in byte[] apduResult);
}
