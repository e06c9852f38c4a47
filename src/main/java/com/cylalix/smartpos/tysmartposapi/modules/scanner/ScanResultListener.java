package com.cylalix.smartpos.tysmartposapi.modules.scanner;

/**
 * Told the outcome of a scan started with ScannerDevice.startScan.
 */
public interface ScanResultListener {

    void onScanResult(ScanResult result);
}
