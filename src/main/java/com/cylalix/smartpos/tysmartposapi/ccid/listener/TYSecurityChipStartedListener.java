package com.cylalix.smartpos.tysmartposapi.ccid.listener;

/**
 * Told when the security chip has (re)started, with the chip's start notification.
 */
public interface TYSecurityChipStartedListener {

    void onSecurityChipStarted(byte[] data);
}
