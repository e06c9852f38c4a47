package com.pos.sdk;

import android.util.Log;

/**
 * The SDK's log: every line goes to the Android log under the caller's tag.
 */
public class PosLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
