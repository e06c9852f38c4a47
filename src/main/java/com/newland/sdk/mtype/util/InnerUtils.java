package com.newland.sdk.mtype.util;

/**
 * Byte and hex helpers of the device SDK.
 */
public class InnerUtils {
    /** Upper-case hex of the bytes ("" for null). */
    public static String hexString(byte[] b) {
        if (b == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }

    /** The bytes of a hex string (two digits a byte). */
    public static byte[] hex2byte(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /** value in len bytes, big-endian when bigEndian, else little-endian. */
    public static byte[] intToBytes(int value, int len, boolean bigEndian) {
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            byte b = (byte) (value >> (8 * i));
            if (bigEndian) {
                out[len - 1 - i] = b;
            } else {
                out[i] = b;
            }
        }
        return out;
    }

    /** The unsigned value of len bytes from offset, big-endian when bigEndian. */
    public static int bytesToInt(byte[] b, int offset, int len, boolean bigEndian) {
        int value = 0;
        for (int i = 0; i < len; i++) {
            int x = b[offset + (bigEndian ? i : len - 1 - i)] & 0xFF;
            value = (value << 8) | x;
        }
        return value;
    }
}
