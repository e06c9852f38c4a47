package o;

import io.sentry.SentryEvent;
import io.sentry.android.core.SentryAndroidOptions;

/**
 * Sentry option hooks of the app, reached through dispatch by key plus keyOffset: 15 configures the
 * options (args {options}), 10 is the before-send filter (args {event, hint}).
 */
public final class AppHooks {
    private AppHooks() {
    }

    public static Object dispatch(int noise, int key, Object[] args, int noise2, int keyOffset, int noise3, int noise4) {
        switch (key + keyOffset) {
            case 15:
                configure((SentryAndroidOptions) args[0]);
                return null;
            case 10:
                return (SentryEvent) args[0];
            default:
                throw new IllegalArgumentException("no hook " + (key + keyOffset));
        }
    }

    /** Hands the app's callbacks to Sentry. The DSN stays what the manifest says (empty: Sentry off). */
    private static void configure(SentryAndroidOptions options) {
        options.setBeforeSend(new SentryBeforeSend());
        options.setBeforeBreadcrumb(new SentryBeforeBreadcrumb());
        options.setTracesSampler(new TracesSampler());
    }
}
