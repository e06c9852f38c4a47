package o;

/**
 * Stand-in for the hiding layer: the S-boxes that _fw_tcpip_getClientList's round function reads
 * for the app's own cipher streams. They hold zeros, so nothing is deciphered with them.
 */
public final class Cipher_ECB {
    public static final Cipher_ECB ic_decrypt = new Cipher_ECB();

    public final int[][] getMAC = new int[4][256];
}
