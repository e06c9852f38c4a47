package com.android.bluetooth.printer.qrcode.api;

/**
 * A barcode the native encoder refused: the encoder's error code and its message.
 */
public class ZintException extends Exception {

    private final int errorCode;

    public ZintException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
