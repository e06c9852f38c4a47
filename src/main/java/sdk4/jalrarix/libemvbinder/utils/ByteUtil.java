package sdk4.jalrarix.libemvbinder.utils;

import java.nio.charset.StandardCharsets;

/**
 * Byte, hex and number conversions for the EMV binder. Multi-byte numbers are little-endian (low
 * byte first), as in EMVCallbackHelper.long2BytesForTotal5Bytes.
 */
public class ByteUtil {

    /**
     * Uppercase hex, two digits per byte; null gives null. EMVCallbackHelper splits this text on
     * "000A", so the digits must be uppercase.
     */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0x0F, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(b & 0x0F, 16)));
        }
        return sb.toString();
    }

    /**
     * Hex text, either case, to bytes; null gives null, and an odd length is read with a leading 0.
     */
    public static byte[] hexString2Bytes(String hex) {
        if (hex == null) {
            return null;
        }
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /**
     * The first four bytes (fewer if shorter), low byte first: {0x3C} gives 60.
     */
    public static int bytes2Int(byte[] bytes) {
        int value = 0;
        for (int i = Math.min(bytes.length, 4) - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * Four bytes, low byte first: 1000 gives {0xE8, 0x03, 0x00, 0x00}.
     */
    public static byte[] int2Bytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static String fromUtf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
