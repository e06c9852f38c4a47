/*
 * Stand-in: a MIFARE Classic 1K contactless card (ISO 14443-A): 16 sectors of four 16-byte blocks,
 * the last block of each holding key A, access bits and key B. Blocks are read and written only
 * after authenticating the sector with the right key; value blocks keep value, ~value, value and
 * the address byte as the card does.
 */
package simpos;

import java.util.Arrays;

public class SimMifare {
    public final byte[] uid;
    public final byte[] atqa = {0x04, 0x00};
    public final byte sak = 0x08;
    private final byte[][] blocks = new byte[64][];
    private int authSector = -1;

    public SimMifare(String uidHex) {
        uid = Crypto.hex(uidHex);
        for (int b = 0; b < 64; b++) {
            blocks[b] = new byte[16];
            if (b % 4 == 3) {
                blocks[b] = Crypto.hex("FFFFFFFFFFFFFF078069FFFFFFFFFFFF");
            }
        }
        System.arraycopy(uid, 0, blocks[0], 0, uid.length);
    }

    /**
     * keyType 0 is key A, 1 key B. Authenticates the block's sector; a wrong key drops any earlier
     * authentication.
     */
    public boolean auth(int block, int keyType, byte[] key) {
        int sector = block / 4;
        byte[] trailer = blocks[sector * 4 + 3];
        byte[] expected = keyType == 0 ? Arrays.copyOf(trailer, 6) : Arrays.copyOfRange(trailer, 10, 16);
        authSector = key != null && key.length >= 6 && Arrays.equals(expected, Arrays.copyOf(key, 6)) ? sector : -1;
        return authSector >= 0;
    }

    public byte[] read(int block) {
        return block / 4 == authSector ? blocks[block].clone() : null;
    }

    public boolean write(int block, byte[] data) {
        if (block == 0 || block / 4 != authSector || data == null || data.length < 16) {
            return false;
        }
        blocks[block] = Arrays.copyOf(data, 16);
        return true;
    }

    /**
     * The value of a value block, or null when the block does not hold one.
     */
    public Integer value(int block) {
        byte[] d = read(block);
        if (d == null) {
            return null;
        }
        int v = le(d, 0);
        return v == le(d, 8) && ~v == le(d, 4) ? v : null;
    }

    /**
     * mode 1 increment, 2 decrement, 3 restore (copy); the result goes to target, as a transfer.
     */
    public boolean valueOperation(int block, int mode, int target, int operand) {
        Integer v = value(block);
        if (v == null || target / 4 != authSector) {
            return false;
        }
        int r = mode == 1 ? v + operand : mode == 2 ? v - operand : v;
        blocks[target] = valueBlock(r, target);
        return true;
    }

    public static byte[] valueBlock(int value, int address) {
        byte[] d = new byte[16];
        putLe(d, 0, value);
        putLe(d, 4, ~value);
        putLe(d, 8, value);
        d[12] = (byte) address;
        d[13] = (byte) ~address;
        d[14] = (byte) address;
        d[15] = (byte) ~address;
        return d;
    }

    private static int le(byte[] d, int off) {
        return (d[off] & 0xFF) | (d[off + 1] & 0xFF) << 8 | (d[off + 2] & 0xFF) << 16 | (d[off + 3] & 0xFF) << 24;
    }

    private static void putLe(byte[] d, int off, int v) {
        d[off] = (byte) v;
        d[off + 1] = (byte) (v >> 8);
        d[off + 2] = (byte) (v >> 16);
        d[off + 3] = (byte) (v >> 24);
    }
}
