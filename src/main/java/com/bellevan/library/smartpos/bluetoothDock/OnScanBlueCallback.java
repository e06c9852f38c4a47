package com.bellevan.library.smartpos.bluetoothDock;

/**
 * One dock found by a scan.
 */
public interface OnScanBlueCallback {
    void onScanResult(String mac, String serial);
}
