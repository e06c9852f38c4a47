package com.cylalix.smartpos.tysmartposapi.inner.model;

import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;

/**
 * An electronic-cash balance read from the card: the balance, its upper limit and the single
 * transaction limits, each as the card's BCD amount bytes.
 */
public class Balance {

    private final byte[] amount;
    private final byte[] limit;
    private final byte[] hbl;
    private final byte[] hsbl;

    public Balance(byte[] amount, byte[] limit, byte[] hbl, byte[] hsbl) {
        this.amount = amount;
        this.limit = limit;
        this.hbl = hbl;
        this.hsbl = hsbl;
    }

    public byte[] getAmount() {
        return amount;
    }

    public byte[] getLimit() {
        return limit;
    }

    @Override
    public String toString() {
        return "Balance [amount=" + GPMethods.bytesToHexString(amount) + ", limit="
                + GPMethods.bytesToHexString(limit) + ", hbl=" + GPMethods.bytesToHexString(hbl)
                + ", hsbl=" + GPMethods.bytesToHexString(hsbl) + "]";
    }
}
