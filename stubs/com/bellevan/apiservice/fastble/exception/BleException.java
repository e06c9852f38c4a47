/*
 * Stand-in for the BLE library's exception type used by the terminal service's dock link.
 */
package com.bellevan.apiservice.fastble.exception;

public class BleException extends Exception {
    private final int code;
    private final String description;

    public BleException(int code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
