package o;

import java.math.BigInteger;

/**
 * Blowfish's starting tables: the hexadecimal digits of pi's fraction, read 32 bits at a time,
 * fill the 18 entries of the P-array and then the four 256-entry S-boxes. ic_decrypt holds them;
 * the digits are worked out once, by Machin's formula, when the class loads.
 */
public final class Cipher_ECB {
    public static final Cipher_ECB ic_decrypt = new Cipher_ECB(piFractionWords(18 + 4 * 256));

    /** The P-array's 18 entries. */
    public final int[] subKeys = new int[18];
    /** The four S-boxes. */
    public final int[][] getMAC = new int[4][256];

    private Cipher_ECB(int[] words) {
        System.arraycopy(words, 0, subKeys, 0, 18);
        for (int box = 0; box < 4; box++) {
            System.arraycopy(words, 18 + box * 256, getMAC[box], 0, 256);
        }
    }

    /** The first count 32-bit words of pi's fraction: pi = 3.243F6A88 85A308D3 ... */
    private static int[] piFractionWords(int count) {
        int bits = count * 32 + 64;
        // pi = 16 atan(1/5) - 4 atan(1/239), in fixed point with bits fraction bits; the 64 extra
        // bits absorb the truncation of the series' terms.
        BigInteger pi = arctanInverse(5, bits).shiftLeft(4).subtract(arctanInverse(239, bits).shiftLeft(2));
        BigInteger fraction = pi.subtract(BigInteger.valueOf(3).shiftLeft(bits)).shiftRight(64);
        int[] words = new int[count];
        for (int i = 0; i < count; i++) {
            words[i] = fraction.shiftRight((count - 1 - i) * 32).intValue();
        }
        return words;
    }

    /** atan(1/x) times 2^bits: 1/x - 1/(3x^3) + 1/(5x^5) - ... */
    private static BigInteger arctanInverse(int x, int bits) {
        BigInteger xSquared = BigInteger.valueOf((long) x * x);
        BigInteger power = BigInteger.ONE.shiftLeft(bits).divide(BigInteger.valueOf(x));
        BigInteger sum = power;
        for (int k = 1; power.signum() != 0; k++) {
            power = power.divide(xSquared);
            BigInteger term = power.divide(BigInteger.valueOf(2L * k + 1));
            sum = (k & 1) != 0 ? sum.subtract(term) : sum.add(term);
        }
        return sum;
    }
}
