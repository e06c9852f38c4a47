package com.pos.sdk;

/**
 * Settings shared by the SDK's managers.
 */
public class PosConstants {
    /** Turns on the managers' PosLog.d traces. */
    public static final boolean DEBUG = false;
}
