/*
 * Runs a Feistel-style transform on two 32-bit halves. Each round XORs one half with a subkey,
 * mixes it through four 256-entry table lookups and swaps the halves, and the last two subkeys
 * whiten the result.
 */
package o;

public class ComputeCrc32 {
    public static void processBlock(int a, int b, boolean reverse, int rounds, int[] subKey, int[][] sbox, int[] out) {
        // When reverse is false, the subkeys are reversed in place for the rounds and then
        // reversed back before out is written.
        if (!reverse) {
            ComputeCrc32.reverseArray(subKey);
        }
        for (int i = 0; i < rounds; i++) {
            int temp = a ^ subKey[i];
            a = b ^ ComputeCrc32.roundFunction(temp, sbox);
            b = temp;
        }

        int c = a ^ subKey[subKey.length - 2];
        int d = b ^ subKey[subKey.length - 1];

        if (!reverse) {
            ComputeCrc32.reverseArray(subKey);
        }
        out[0] = d;
        out[1] = c;
    }

    private static void reverseArray(int[] array) {
        for (int i = 0; i < array.length / 2; ++i) {
            int temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
    }

    private static int roundFunction(int value, int[][] array2D) {
        int left = array2D[0][value >>> 24] + array2D[1][value >>> 16 & 255];
        left ^= array2D[2][value >>> 8 & 255];
        return left += array2D[3][value & 255];
    }
}
