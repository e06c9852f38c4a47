/*
 * Logging entry points whose two overloads have empty bodies, so every call does nothing.
 */
package com.galvedex.printerlib.util;

/**
 * 日志工具，当前为空实现。
 */
public class LogUtils {
    public static void showLogCompletion(String TAG, String s, int type) {

    }

    public static void showLogCompletion(String TAG, int type) {

    }
}
