package com.dorvovan.oaf.apiv3.device.extpinpad;

import android.content.Context;

import com.dorvovan.external.comm.CommInterface;

/**
 * The external PIN pad with a built-in contactless reader, four status LEDs and a buzzer, driven over the link
 * given to {@link #open(CommInterface)} (or found on USB by {@link #open(Context)}). Its reader is used by
 * {@code device.reader.ExternalReader} over the same link.
 */
public interface ExtPinPad {
    /** Uses this link for the pad and its reader. Returns 0, or -2 for null. */
    int open(CommInterface commInterface);

    /** Looks the pad up on USB (CDC-ACM, default vendor 0x294A product 0x8A01). Returns 0, or -1 when absent. */
    int open(Context context);

    void close();

    boolean isOpen();

    /**
     * Switches the pad between peripheral mode (true: its reader and LEDs are driven by this terminal) and
     * stand-alone PIN pad mode. Returns 0, or -1 when the pad did not answer.
     */
    int extPinPadChangeMode(boolean peripheralMode);

    /** A short beep for success, a long one for failure. Returns 0, or -1. */
    int beep(boolean success);

    /** Switches the four contactless status LEDs (EMV "blue, yellow, green, red" order). Returns 0, or -1. */
    int setLedLight(boolean ledA, boolean ledB, boolean ledC, boolean ledD);
}
