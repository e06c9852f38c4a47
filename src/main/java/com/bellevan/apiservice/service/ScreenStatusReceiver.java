package com.bellevan.apiservice.service;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Switches of the board are files under /proc; writing "0" or "1" to one sets it.
 */
public final class ScreenStatusReceiver {
    private ScreenStatusReceiver() {
    }

    /**
     * Writes value to the file at path. A file that cannot be written is logged and skipped.
     */
    public static void setInit(String path, String value) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(value.getBytes());
        } catch (IOException e) {
            SentryLogcatAdapter.e("ScreenStatusReceiver", "write " + path + " failed: " + e.getMessage());
        }
    }
}
