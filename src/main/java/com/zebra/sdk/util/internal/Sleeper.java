package com.zebra.sdk.util.internal;

/**
 * Pauses the calling thread.
 */
public class Sleeper {

    /** Sleeps for the given milliseconds; an interrupt ends the sleep early and stays set. */
    public static void sleep(long milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
