package app;

public final class BitMask {
    /** XORs every byte whose index bit is set in {@code mask} with {@code key}. */
    public static void xorBytesByMask(byte[] bytes, byte key, long mask) {
        for (int i = 0; i < bytes.length; i++) {
            // Java masks a long shift count to 6 bits, so index 64 tests bit 0 again. For example,
            // with mask 1, bytes 0, 64 and 128 are all flipped.
            if ((1L << i & mask) != 0L) {
                bytes[i] = (byte) (bytes[i] ^ key);
            }
        }
    }
}
