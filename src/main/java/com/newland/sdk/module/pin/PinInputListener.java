package com.newland.sdk.module.pin;

/**
 * Told how a PIN entry ended: the PIN (length, block, KSN), an error, a cancel or a timeout.
 */
public interface PinInputListener {
    void onFinish(int pinLength, byte[] pinBlock, byte[] ksn);

    void onError(int code, String message);

    void onCancel();

    void onTimeout();
}
