package com.bellevan.apiservice.aidl.printer;

/** Result of a print job. */
interface IOnPrinterListener {
    void onSuccess();
    void onError(int code);
}
