package app;

/**
 * Stand-in for the hiding layer: BlockCipherInputStream's key schedule. No schedule is run: the
 * tables hold zeros, so the stream deciphers nothing.
 */
public final class BlockCipherKey {
    public final int[] keyTable;
    public final int[][] roundTable = new int[4][256];

    public BlockCipherKey(int[] key, int rounds, boolean standardTables, boolean forEncryption) {
        keyTable = new int[rounds + 2];
    }
}
