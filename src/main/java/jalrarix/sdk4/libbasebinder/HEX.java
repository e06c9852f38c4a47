package jalrarix.sdk4.libbasebinder;

/**
 * Hex text of byte arrays for the base binder.
 */
public class HEX {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Two uppercase hex digits per byte: {0x0A, (byte) 0xFF} gives "0AFF". A null array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(out);
    }
}
