package com.newland.device;

/**
 * Told when the K21 ends a held transaction by itself.
 */
public interface TransactionCallback {
    void onAborted();
}
