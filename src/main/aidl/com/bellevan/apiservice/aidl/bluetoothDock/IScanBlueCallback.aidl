package com.bellevan.apiservice.aidl.bluetoothDock;

/** One dock found by a scan. */
interface IScanBlueCallback {
    void onScanResult(in byte[] mac, in byte[] serial);
}
