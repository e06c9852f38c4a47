/*
 * Pairs a result code with a PIN block string; both fields are public, so direct field access and
 * the accessors read and write the same values.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pinpad;

public class PinResult {
    public String pinblock;
    public int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getPinblock() {
        return pinblock;
    }

    public void setPinblock(String pinblock) {
        this.pinblock = pinblock;
    }

    /**
     * Prints resultCode first, then pinblock in single quotes, so a null block shows as 'null'.
     */
    @Override
    public String toString() {
        return "PinResult{" +
                "resultCode=" + resultCode +
                ", pinblock='" + pinblock + '\'' +
                '}';
    }
}
