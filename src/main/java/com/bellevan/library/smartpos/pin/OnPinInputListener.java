package com.bellevan.library.smartpos.pin;

/**
 * Events of one PIN entry, from the digits shown on the keys to the result.
 */
public interface OnPinInputListener {
    void onSetDigits(Object button, char digit);

    void onDispalyPin(int keyValue, int pinLength);

    void onSuccess(byte[] data);

    void onError(int errorCode);

    void onTimeout();

    void onCancel();
}
