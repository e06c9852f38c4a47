package com.dorvovan.oaf.apiv3.device.scanner;

import java.util.Set;

public interface Scanner {

    void initScanner(ScannerCfgEntity scannerCfgEntity, OnScannerListener listener);

    int startScan(int timeoutSec, OnScannerListener listener);

    void stopScan();

    String decode(byte[] data, int width, int height);

    String decode(Set<SymbolEnum> symbolEnums, byte[] data, int width, int height);

    void closeDecoder();
}
