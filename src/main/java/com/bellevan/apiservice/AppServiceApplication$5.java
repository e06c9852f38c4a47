/*
 * Tracks charging state from the intent's "status" extra, where 2 or 5 counts as charging and a
 * missing extra (-1) counts as not charging. When the state flips from charging to not charging
 * while a printer connection is open, it calls AppServiceApplication.startTime(). Every other
 * transition only updates isCharging.
 */
package com.bellevan.apiservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AppServiceApplication$5 extends BroadcastReceiver {
    final AppServiceApplication application;

    AppServiceApplication$5(AppServiceApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean z = true;
        int intExtra = intent.getIntExtra("status", -1);
        if (AppServiceApplication.isCharging) {
            boolean z2 = intExtra == 2 || intExtra == 5;
            AppServiceApplication.isCharging = z2;
            if (!z2 && AppServiceApplication.usbDevicePrinter != null) {
                AppServiceApplication.startTime();
                return;
            }
            return;
        }
        if (intExtra != 2 && intExtra != 5) {
            z = false;
        }
        AppServiceApplication.isCharging = z;
    }
}
