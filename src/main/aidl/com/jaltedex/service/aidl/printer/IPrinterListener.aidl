package com.jaltedex.service.aidl.printer;

/**
 * Print job callbacks of IPrinter.startPrinting.
 */
interface IPrinterListener {
    void onReport(int code);
    void onFinish();
    void onError(int errorCode);
}
