package com.newland.sdk.utils;

import com.newland.sdk.mtype.util.InnerUtils;

/**
 * ISO 8583 style helpers of the device SDK.
 */
public class ISOUtils {
    /** Upper-case hex of the bytes. */
    public static String hexString(byte[] b) {
        return InnerUtils.hexString(b);
    }
}
