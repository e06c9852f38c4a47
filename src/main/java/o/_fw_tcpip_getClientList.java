package o;

public class _fw_tcpip_getClientList {
    public int clientFlags;
    public int clientId;
    public int clientType;

    /**
     * Reverses the array in place. An odd-length middle element stays where it is, and an empty
     * array is left unchanged.
     */
    public static void CardOption(int[] normalCond) {
        for (int i = 0; i < normalCond.length / 2; i++) {
            int temp = normalCond[i];
            normalCond[i] = normalCond[(normalCond.length - i) - 1];
            normalCond[(normalCond.length - i) - 1] = temp;
        }
    }

    // Round function over the four S-boxes: ((S0 + S1) ^ S2) + S3, one byte of x each
    public static int CardOption(int x) {
        // Each shift is masked with 255, so every index stays within 0..255. The int sums wrap on
        // overflow.
        Cipher_ECB skipblocks = Cipher_ECB.ic_decrypt;
        return (skipblocks.getMAC[0][(x >>> 24) & 255] + skipblocks.getMAC[1][(x >>> 16) & 255]
                ^ skipblocks.getMAC[2][(x >>> 8) & 255]) + skipblocks.getMAC[3][x & 255];
    }
}
