package com.melvelia.basesdk.utils;

/**
 * Byte helpers of the data classes.
 */
public class ByteUtils {
    /** Upper-case hex of the bytes, "" for an empty array and null for null. */
    public static String byteArray2HexString(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString().toUpperCase();
    }
}
