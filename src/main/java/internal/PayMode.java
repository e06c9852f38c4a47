package internal;

/**
 * The EMV transaction type (tag 9C) of a payment.
 */
public enum PayMode {
    GOODS(0x00),
    CASH(0x01),
    CASHBACK(0x09),
    REFUND(0x20);

    public final int code;

    PayMode(int code) {
        this.code = code;
    }
}
