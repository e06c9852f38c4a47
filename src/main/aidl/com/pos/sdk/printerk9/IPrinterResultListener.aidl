package com.pos.sdk.printerk9;

/**
 * Answer of a K9 print job.
 */
interface IPrinterResultListener {
    void onPrintFinish();
    void onPrintFailed(int code, String msg);
}
