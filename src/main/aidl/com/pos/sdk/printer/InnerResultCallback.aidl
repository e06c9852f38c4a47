package com.pos.sdk.printer;

/**
 * Answer of a printer call: done or not, a returned value, or an error.
 */
interface InnerResultCallback {
    void onRunResult(boolean isSuccess);
    void onReturnString(String result);
    void onRaiseException(int code, String msg);
}
