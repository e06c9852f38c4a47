package com.dorvovan.libpboc;

/**
 * The conversions the kernel bridge uses; the same as com.dorvovan.common.ByteUtils.
 */
public class ByteUtils {

    private ByteUtils() {
    }

    public static String byteArray2HexString(byte[] data) {
        return com.dorvovan.common.ByteUtils.byteArray2HexString(data);
    }

    public static byte[] hexString2ByteArray(String hex) {
        return com.dorvovan.common.ByteUtils.hexString2ByteArray(hex);
    }

    public static String asciiByteArray2String(byte[] data) {
        return com.dorvovan.common.ByteUtils.asciiByteArray2String(data);
    }

    public static int bcdByteArray2Int(byte high, byte low) {
        return com.dorvovan.common.ByteUtils.bcdByteArray2Int(high, low);
    }
}
