package com.bellevan.apiservice.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Reads what the system image says about the terminal: model, customer build and hardware
 * platform. android.os.SystemProperties is hidden from apps, so it is reached by reflection.
 */
public final class SystemUtil {
    private SystemUtil() {
    }

    private static String getProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * ro.ft.product.model, then ro.product.model, then Build.MODEL.
     */
    public static String getSystemModel() {
        String model = getProperty("ro.ft.product.model");
        if (TextUtils.isEmpty(model)) {
            model = getProperty("ro.product.model");
        }
        return TextUtils.isEmpty(model) ? Build.MODEL : model;
    }

    /**
     * The customer build the system was made for, "" when it is a standard build.
     */
    public static String getSystemCustomerIdentification() {
        String id = getProperty("ro.ft.customer.id");
        return id == null ? "" : id;
    }

    /**
     * The folder the system image names for persistent terminal data, "" when it names none.
     */
    public static String getSystemPathMnt() {
        String path = getProperty("ro.ft.persist.path");
        return path == null ? "" : path;
    }

    /**
     * 0 Qualcomm, 1 MediaTek, 2 Unisoc, 3 Rockchip, -1 unknown, read from Build.HARDWARE.
     */
    public static int getHardWareVendor() {
        String hardware = Build.HARDWARE;
        if (hardware.matches("qcom")) {
            return 0;
        }
        if (hardware.matches("mt[0-9]*")) {
            return 1;
        }
        if (hardware.startsWith("sl8541e")) {
            return 2;
        }
        if (hardware.startsWith("rk")) {
            return 3;
        }
        return -1;
    }
}
