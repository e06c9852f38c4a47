package com.newland.sdk.mtype;

/**
 * A device call that did not finish in time.
 */
public class ProcessTimeoutException extends RuntimeException {
    public ProcessTimeoutException(String message) {
        super(message);
    }

    public ProcessTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
