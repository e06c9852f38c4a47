package com.cylalix.smartpos.tysmartposapi.utils;

import java.lang.reflect.Method;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hex, number and DES helpers shared by the SDK. Hex strings are two characters a byte; output is
 * lower case except where noted.
 */
public class GPMethods {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String bytesToHexString(byte[] src) {
        return src == null ? null : bytesToHexString(src, src.length);
    }

    /** Hex of the first len bytes. */
    public static String bytesToHexString(byte[] src, int len) {
        if (src == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(len * 2);
        for (int i = 0; i < len && i < src.length; i++) {
            sb.append(HEX[(src[i] >> 4) & 0x0F]).append(HEX[src[i] & 0x0F]);
        }
        return sb.toString();
    }

    /** Hex string to bytes; an odd-length string is read as if it had a leading 0. */
    public static byte[] str2bytes(String hex) {
        if (hex == null) {
            return null;
        }
        hex = hex.trim();
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /** Big-endian unsigned value of the bytes, e.g. {0x90, 0x00} gives 0x9000. */
    public static int bytes2Int(byte[] data) {
        int value = 0;
        for (byte b : data) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** value as upper-case hex, left-padded with 0 to len characters. */
    public static String Int2HexStr(int value, int len) {
        return paddingLeft(Integer.toHexString(value).toUpperCase(), len);
    }

    /** Hex of the string's single-byte characters, e.g. "00" gives "3030". */
    public static String str2HexStr(String str) {
        StringBuilder sb = new StringBuilder();
        for (byte b : str.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** Left-pads with 0 to byteLen bytes (byteLen * 2 digits), e.g. ("123", 6) gives "000000000123". */
    public static String paddingLeft0(String str, int byteLen) {
        return paddingLeft(str, byteLen * 2);
    }

    private static String paddingLeft(String str, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = str.length(); i < len; i++) {
            sb.append('0');
        }
        return sb.append(str).toString();
    }

    public static byte[] doXOR(byte[] a, byte[] b) {
        byte[] out = new byte[Math.min(a.length, b.length)];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (a[i] ^ b[i]);
        }
        return out;
    }

    /**
     * DES (8-byte key) or triple DES (16- or 24-byte key) in ECB mode over hex data whose length
     * is a whole number of blocks. mode 0 encrypts, any other value decrypts. Gives upper-case hex,
     * or null when the key or data are not usable.
     */
    public static String desecb(String keyHex, String dataHex, int mode) {
        try {
            byte[] key = str2bytes(keyHex);
            byte[] data = str2bytes(dataHex);
            Cipher cipher;
            if (key.length == 8) {
                cipher = Cipher.getInstance("DES/ECB/NoPadding");
                cipher.init(mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"));
            } else {
                byte[] k = new byte[24];
                System.arraycopy(key, 0, k, 0, 16);
                System.arraycopy(key, key.length == 24 ? 16 : 0, k, 16, 8);
                cipher = Cipher.getInstance("DESede/ECB/NoPadding");
                cipher.init(mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(k, "DESede"));
            }
            return bytesToHexString(cipher.doFinal(data)).toUpperCase();
        } catch (Exception e) {
            return null;
        }
    }

    /** A system property through android.os.SystemProperties, or defValue when it cannot be read. */
    public static String getProperty(String key, String defValue) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }
}
