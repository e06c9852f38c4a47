/*
 * Handler that, for message code 0 only, stores SystemClock.elapsedRealtime() in
 * AppServiceApplication.startTime and logs it. The 100-second check in AppServiceApplication$4
 * measures from this stored time.
 */
package com.bellevan.apiservice;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import io.sentry.android.core.SentryLogcatAdapter;

class AppServiceApplication$1 extends Handler {
    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        if (what != 0) {
            return;
        }
        AppServiceApplication.startTime = SystemClock.elapsedRealtime();
        SentryLogcatAdapter.e("AppServerApplication", "startTime handler elapsedRealtime = " + AppServiceApplication.startTime);
    }
}
