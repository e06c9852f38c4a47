package com.pos.device;

/**
 * Failure reported by a device of this API.
 */
public class SDKException extends Exception {
    public SDKException() {
        super();
    }

    public SDKException(String message) {
        super(message);
    }
}
