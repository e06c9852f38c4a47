package com.bellevan.apiservice.util;

import android.util.Log;

/**
 * Writes one log line at an android.util.Log priority (2 VERBOSE .. 7 ASSERT).
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void printLog(int priority, String tag, String message) {
        Log.println(priority, tag, message == null ? "null" : message);
    }
}
