package com.dorvovan.common;

import java.nio.charset.StandardCharsets;

/**
 * Conversions between bytes, hex text, BCD and integers used throughout the SDK. Hex text is
 * written in upper case and read in either case.
 */
public class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteUtils() {
    }

    public static String byteArray2HexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    public static String byteArray2HexStringWithSpace(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(HEX[(data[i] >> 4) & 0x0F]).append(HEX[data[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Spaces are skipped; an odd count of digits is read as if a leading 0 were there.
     */
    public static byte[] hexString2ByteArray(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String s = hex.replace(" ", "");
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static String asciiByteArray2String(byte[] data) {
        if (data == null) {
            return "";
        }
        return new String(data, StandardCharsets.US_ASCII);
    }

    public static byte[] string2ASCIIByteArray(String str) {
        if (str == null) {
            return new byte[0];
        }
        return str.getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * Eight characters of '0' and '1', most significant bit first: 0x05 gives "00000101".
     */
    public static String byte2BinaryString(byte b) {
        StringBuilder sb = new StringBuilder(8);
        for (int i = 7; i >= 0; i--) {
            sb.append(((b >> i) & 1) == 1 ? '1' : '0');
        }
        return sb.toString();
    }

    /**
     * Two bytes, high byte first, as an unsigned 16-bit value.
     */
    public static int byte2int(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /**
     * Two BCD bytes, high byte first: 0x01 0x23 gives 123.
     */
    public static int bcdByteArray2Int(byte high, byte low) {
        return bcdByteArray2Int(new byte[]{high, low});
    }

    public static int bcdByteArray2Int(byte[] bcd) {
        int value = 0;
        for (byte b : bcd) {
            value = value * 100 + ((b >> 4) & 0x0F) * 10 + (b & 0x0F);
        }
        return value;
    }

    /**
     * The value as four BCD digits in two bytes: 37 gives 0x00 0x37, 1234 gives 0x12 0x34.
     */
    public static byte[] int2BCDByteArray(int value) {
        byte[] out = new byte[2];
        int v = value;
        for (int i = 1; i >= 0; i--) {
            int two = v % 100;
            out[i] = (byte) (((two / 10) << 4) | (two % 10));
            v /= 100;
        }
        return out;
    }

    /**
     * Four bytes, most significant first.
     */
    public static byte[] int2ByteArray(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /**
     * Four bytes, least significant first.
     */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
    }

    /**
     * Four bytes, most significant first.
     */
    public static byte[] intToBytes2(int value) {
        return int2ByteArray(value);
    }

    /**
     * Two bytes, high byte first.
     */
    public static byte[] short2ByteArrayHigh(short value) {
        return new byte[]{(byte) (value >>> 8), (byte) value};
    }

    /**
     * XOR of the first 8 bytes of both arrays.
     */
    public static byte[] xor8(byte[] a, byte[] b) {
        return xor(a, b, 8);
    }

    /**
     * XOR of the first 16 bytes of both arrays.
     */
    public static byte[] xor16(byte[] a, byte[] b) {
        return xor(a, b, 16);
    }

    private static byte[] xor(byte[] a, byte[] b, int len) {
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) (a[i] ^ b[i]);
        }
        return out;
    }
}
