package com.gardazo.xpos;

import android.util.Log;

/**
 * The reader SDK's log.
 */
public class AppLog {

    private static final String TAG = "POS_SDK";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
