package com.newland.sdk.mtype;

/**
 * A device call that could not be made.
 */
public class DeviceInvokeException extends RuntimeException {
    public DeviceInvokeException(String message) {
        super(message);
    }

    public DeviceInvokeException(String message, Throwable cause) {
        super(message, cause);
    }
}
