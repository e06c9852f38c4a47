package com.pos.sdk.servicemanager;

import android.os.SystemProperties;

/**
 * What the terminal's services support, read from the system properties the services set: how
 * many secure processors (SP) the terminal has, and whether a service keeps one event listener
 * for each caller or a single one.
 */
public class POIServiceManager {
    private static final POIServiceManager sInstance = new POIServiceManager();

    public static POIServiceManager getDefault() {
        return sInstance;
    }

    public int getNumberOfSp() {
        return SystemProperties.getInt("ro.pos.sp.number", 1);
    }

    public boolean isSupportMultiUsersCallback() {
        return SystemProperties.getBoolean("ro.pos.multi_users_callback", true);
    }
}
