package com.newland.sdk.module.pin;

/**
 * Whether the PIN block is built with the card account number.
 */
public enum AccountInputType {
    USE_ACCOUNT,
    UNUSE_ACCOUNT
}
