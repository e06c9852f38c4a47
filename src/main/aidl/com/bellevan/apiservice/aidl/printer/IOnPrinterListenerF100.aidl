package com.bellevan.apiservice.aidl.printer;

/** Result of a print job. */
interface IOnPrinterListenerF100 {
    void onSuccess();
    void onError(int code);
}
