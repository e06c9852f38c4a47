package com.cylalix.smartpos.tysmartposapi.inner.model;

import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;

/**
 * One transaction log record read from the card, as the card's record bytes.
 */
public class EMVCardLog {

    private final byte[] record;

    public EMVCardLog(byte[] record) {
        this.record = record;
    }

    public byte[] getRecord() {
        return record;
    }

    @Override
    public String toString() {
        return "EMVCardLog [record=" + GPMethods.bytesToHexString(record) + "]";
    }
}
