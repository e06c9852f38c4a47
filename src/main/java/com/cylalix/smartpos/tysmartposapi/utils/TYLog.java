/*
 * Forwards warnings and errors to SentryLogcatAdapter when a settable static level allows it;
 * debug, info and verbose calls do nothing.
 */
package com.cylalix.smartpos.tysmartposapi.utils;

import io.sentry.android.core.SentryLogcatAdapter;

public class TYLog {
    /**
     * The default of 1 lets both warnings and errors through; a level above 5 silences both.
     */
    private static int LEVEL = 1;

    public static void setLogLevel(int level) {
        LEVEL = level;
    }

    public static void d(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
        if (LEVEL <= 4) {
            SentryLogcatAdapter.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LEVEL <= 5) {
            SentryLogcatAdapter.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
    }
}
