package com.bellevan.library.smartpos.printer;

/**
 * Outcome of a print job.
 */
public interface OnPrinterCallback {
    void onSuccess();

    void onError(int errorCode);
}
