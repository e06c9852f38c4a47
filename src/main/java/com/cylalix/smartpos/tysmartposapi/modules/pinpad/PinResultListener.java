package com.cylalix.smartpos.tysmartposapi.modules.pinpad;

/**
 * Told each key press (as the count of digits entered) and the outcome of PIN entry.
 */
public interface PinResultListener {

    void onKeyDown(int count);

    void onGetPinResult(PinResult result);
}
