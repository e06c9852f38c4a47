package com.bellevan.apiservice.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellevan.apiservice.AppServiceApplication;

/**
 * The service's stored settings, kept in its shared preferences.
 */
public final class SpUtil {
    private static final String FILE = "app_service_config";

    private SpUtil() {
    }

    private static SharedPreferences sp() {
        return AppServiceApplication.context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getDockIp() {
        return sp().getString("dock_ip", "");
    }

    public static int getDockPort() {
        return sp().getInt("dock_port", 0);
    }

    /**
     * How the dock is reached: 0 USB, 1 socket, 2 BLE.
     */
    public static void setDockCommMode(int mode) {
        sp().edit().putInt("dock_comm_mode", mode).apply();
    }

    /**
     * 1 when the terminal was built without a buzzer.
     */
    public static int getBuzzerModule() {
        return sp().getInt("buzzer_module", 0);
    }

    public static boolean isM500() {
        return sp().getBoolean("is_m500", false);
    }

    /**
     * Which reader or printer each device slot uses; null when not configured.
     */
    public static String getStormConfig(String name) {
        return sp().getString("storm_" + name, null);
    }
}
