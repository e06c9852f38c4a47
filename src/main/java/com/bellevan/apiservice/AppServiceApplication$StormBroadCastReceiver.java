/*
 * Broadcast receiver that, on any intent it receives, calls application.getStormSpConfig() without
 * inspecting the intent's action or extras.
 */
package com.bellevan.apiservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppServiceApplication$StormBroadCastReceiver extends BroadcastReceiver {
    final AppServiceApplication application;

    public AppServiceApplication$StormBroadCastReceiver(AppServiceApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        application.getStormSpConfig();
    }
}
