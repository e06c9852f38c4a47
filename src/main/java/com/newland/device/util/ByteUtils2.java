package com.newland.device.util;

/**
 * Byte helpers of the K21 link.
 */
public class ByteUtils2 {
    /** The unsigned big-endian value of the first (at most) maxBytes bytes. */
    public static int bytesToInt(byte[] bytes, int maxBytes) {
        int value = 0;
        for (int i = 0; i < Math.min(maxBytes, bytes.length); i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }
}
