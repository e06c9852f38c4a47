package com.bellevan.library.smartpos.util;

import java.security.GeneralSecurityException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Byte and hex helpers shared by the TLV code, the parameter beans and the fiscal module.
 */
public final class BytesUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private BytesUtils() {
    }

    /**
     * Upper-case hex with no separators; null gives "".
     */
    public static String byte2HexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    public static String bytesToStringNoSpace(byte[] bytes) {
        return byte2HexStr(bytes);
    }

    public static String bytesToString(byte[] bytes) {
        return byte2HexStr(bytes);
    }

    /**
     * Each byte as two ASCII hex digits, so the BCD byte 0x12 becomes "12".
     */
    public static String bcd2Ascii(byte[] bytes) {
        return byte2HexStr(bytes);
    }

    /**
     * Hex of either case to bytes; null gives null, and an odd length gets a leading '0'.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        String s = hex.replace(" ", "");
        if (s.length() % 2 == 1) {
            s = "0" + s;
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /**
     * Big-endian value of up to four bytes: {0x81, 0xC8} gives 0x81C8.
     */
    public static int byteArrayToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * True when bit index (0 is the lowest) of the byte is set.
     */
    public static boolean matchBitByBitIndex(byte value, int index) {
        return ((value >> index) & 1) == 1;
    }

    /**
     * Pads on the left with '0' up to length; a longer string is returned unchanged.
     */
    public static String leftPadWithZeros(String value, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = value.length(); i < length; i++) {
            sb.append('0');
        }
        return sb.append(value).toString();
    }

    /**
     * Turns a list of transaction types (the hex 9C values, e.g. "00,09,20") into the 1F62 bitmap:
     * eight bytes, big-endian, with bit n set for type n. Types above 63 do not fit and are
     * skipped. An empty list gives "".
     */
    public static String parseTypes(String types, String separator) {
        if (types == null || types.trim().isEmpty()) {
            return "";
        }
        long bitmap = 0;
        for (String type : types.split(separator)) {
            String t = type.trim();
            if (t.isEmpty()) {
                continue;
            }
            int value = Integer.parseInt(t, 16);
            if (value < 64) {
                bitmap |= 1L << value;
            }
        }
        return String.format(Locale.US, "%016X", bitmap);
    }

    /**
     * Triple-DES in ECB mode without padding, on hex input and a 16- or 24-byte hex key; the
     * result is hex. A bad key or a length that is not a multiple of 8 gives null.
     */
    public static String Ecb3DesEncryption(String dataHex, String keyHex) {
        byte[] key = hexStringToBytes(keyHex);
        if (key.length == 16) {
            byte[] k24 = new byte[24];
            System.arraycopy(key, 0, k24, 0, 16);
            System.arraycopy(key, 0, k24, 16, 8);
            key = k24;
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
            return byte2HexStr(cipher.doFinal(hexStringToBytes(dataHex)));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * AES in ECB mode without padding; the data must be whole 16-byte blocks, else null.
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
