package com.cylalix.smartpos.tysmartposapi.modules.scanner;

import android.os.Bundle;

/**
 * Barcode scanning through a scanner app; the result comes back by broadcast.
 */
public interface ScannerDevice {

    void startScan(Bundle bundle, ScanResultListener listener);

    void stopScan();
}
