package com.cylalix.smartpos.printerreceipt;

/**
 * Thrown by ReceiptBuilder.build when the receipt cannot be printed: a code, a message and the
 * cause text of the ReceiptResult behind it.
 */
public class ReceiptException extends Exception {

    private final int code;
    private final String reason;

    public ReceiptException(int code, String message, String reason) {
        super(message);
        this.code = code;
        this.reason = reason;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
