package o;

public final class ByteMask {
    // XORs every byte whose index bit is set in the mask
    public static void applyMask(byte[] blockArr, byte key, long value) {
        for (int i = 0; i < blockArr.length; ++i) {
            // Shift counts on a long wrap modulo 64, so byte 64 reuses mask bit 0.
            if ((value & (1L << i)) == 0) continue;
            blockArr[i] = (byte) (blockArr[i] ^ key);
        }
    }
}
