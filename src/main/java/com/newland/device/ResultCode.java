package com.newland.device;

/**
 * Outcome of a command sent to the K21 secure processor.
 */
public enum ResultCode {
    SUCCESS,
    FAILED,
    /** An intermediate answer; the final one follows. */
    CONTINUE,
    USER_CANCEL,
    PACKAGE_ERROR
}
