/*
 * Seeds and advances a four-slot long state. component2 packs two ints into one word and derives
 * each later word from the one before through component1's xor-shift, multiply and add. copy then
 * updates one slot of a state array and a parallel carry array together.
 */
package o;

public class pl_javacall {
    // Builds a four-word state from two ints.
    static long[] component2(final int high, final int low) {
        final long[] array = new long[4];
        // Masking stops sign extension; high 1 and low -1 give 0x1FFFFFFFF.
        array[0] = (((long)high & 0xFFFFFFFFL) << 32 | ((long)low & 0xFFFFFFFFL));
        for (int i = 1; i < 4; ++i) {
            array[i] = CardOption(array[i - 1], i);
        }
        return array;
    }

    private static long CardOption(final long previous, final int index) {
        return component1(previous, 1812433253L, 30, index);
    }

    // Advances both state arrays at the slot after the given index.
    static void copy(final long[] state, final long[] carry, final int index) {
        final long carried = carry[(index + 2) % 4];
        final long sum = state[index % 4] * 2147483085L + carried;
        final int target = (index + 3) % 4;
        // Both new values share the carried term, and products wrap modulo 2^64 before the
        // division and remainder.
        carry[target] = (state[target] * 2147483085L + carried) / 2147483647L;
        state[target] = sum % 2147483647L;
    }
    
    private static long component1(final long value, final long multiplier, final int shift, final int addend) {
        return multiplier * (value ^ value >> shift) + addend;
    }
}
