package app;

import o.Cipher_ECB;
import o.ComputeCrc32;

/**
 * A Blowfish key schedule for BlockCipherInputStream: keyTable is the P-array (rounds + 2
 * entries; with an odd count the last block gives only its first word), roundTable the four
 * S-boxes. Both start from pi's digits (Cipher_ECB.ic_decrypt); the key's words are folded into
 * the P-array, and then a zero block, encrypted again and again, replaces the P-array and the
 * S-boxes two words at a time. The same schedule serves both directions
 * (ComputeCrc32.processBlock takes the direction per block), so the last two arguments change
 * nothing.
 */
public final class BlockCipherKey {
    public final int[] keyTable;
    public final int[][] roundTable;

    public BlockCipherKey(int[] key, int rounds, boolean standardTables, boolean forEncryption) {
        Cipher_ECB start = Cipher_ECB.ic_decrypt;
        keyTable = new int[rounds + 2];
        roundTable = new int[4][];
        for (int box = 0; box < 4; box++) {
            roundTable[box] = start.getMAC[box].clone();
        }
        for (int i = 0; i < keyTable.length; i++) {
            keyTable[i] = start.subKeys[i] ^ key[i % key.length];
        }
        int[] block = new int[2];
        for (int i = 0; i < keyTable.length; i += 2) {
            ComputeCrc32.processBlock(block[0], block[1], true, rounds, keyTable, roundTable, block);
            keyTable[i] = block[0];
            if (i + 1 < keyTable.length) {
                keyTable[i + 1] = block[1];
            }
        }
        for (int[] box : roundTable) {
            for (int i = 0; i < box.length; i += 2) {
                ComputeCrc32.processBlock(block[0], block[1], true, rounds, keyTable, roundTable, block);
                box[i] = block[0];
                box[i + 1] = block[1];
            }
        }
    }
}
