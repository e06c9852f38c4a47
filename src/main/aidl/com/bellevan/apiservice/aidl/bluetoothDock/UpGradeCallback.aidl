package com.bellevan.apiservice.aidl.bluetoothDock;

/** Progress and final reply of a dock firmware upgrade. */
interface UpGradeCallback {
    void onProcess(int process);
    void onResult(in byte[] apduResult);
}
