package com.pos.sdk.utils;

import android.os.SystemClock;

import com.pos.sdk.PosLog;

/**
 * Byte helpers of the SDK, and the SDK version that the managers log when they start.
 */
public class PosUtils {
    public static final String SDK_VERSION = "1.0";

    public static void checkVersion(String tag) {
        PosLog.d(tag, "SDK version " + SDK_VERSION);
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] intToBytesLe(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] intToBytesBe(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static int bytesToShortBe(byte[] b) {
        return ((b[0] & 0xFF) << 8) | (b[1] & 0xFF);
    }

    public static int bytesToIntBe(byte[] b) {
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }

    public static void delayms(int ms) {
        SystemClock.sleep(ms);
    }
}
