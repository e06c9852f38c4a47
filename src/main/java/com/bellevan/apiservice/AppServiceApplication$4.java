/*
 * Spins without pausing until one of four checks ends the wait: a switch is in progress, the
 * printer connection is gone, the device is charging, or at least 100000 ms (100 s) of elapsed
 * realtime have passed since AppServiceApplication.startTime. Only the timeout path calls
 * ScreenStatusReceiver.setInit with "/proc/usb_switch" and "0"; the other exits just log which
 * condition stopped the loop.
 */
package com.bellevan.apiservice;

import android.os.SystemClock;

import com.bellevan.apiservice.service.ScreenStatusReceiver;

import io.sentry.android.core.SentryLogcatAdapter;

class AppServiceApplication$4 implements Runnable {
    @Override
    public void run() {
        while (true) {
            if (AppServiceApplication.isSwitching) {
                SentryLogcatAdapter.e("AppServerApplication", "endTime = isSwitching");
                break;
            }
            if (AppServiceApplication.usbDevicePrinter == null) {
                SentryLogcatAdapter.e("AppServerApplication", "endTime = usbDevicePrinter");
                break;
            }
            if (AppServiceApplication.isCharging) {
                SentryLogcatAdapter.e("AppServerApplication", "endTime = isCharging");
                break;
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime - AppServiceApplication.startTime >= 100000) {
                SentryLogcatAdapter.e("AppServerApplication", "startTime end elapsedRealtime = " + elapsedRealtime);
                ScreenStatusReceiver.setInit("/proc/usb_switch", "0");
                SentryLogcatAdapter.e("AppServerApplication", "endTime = end");
                break;
            }
        }
    }
}
