/*
 * XORs b into each element whose index bit is set in mask n.
 */
package o;

public class InvCipher_CBC
{
    public static void xorBytes(final byte[] array, final byte b, final long n) {
        for (int i = 0; i < array.length; ++i) {
            if ((1L << i & n) != 0x0L) {
                array[i] ^= b;
            }
        }
    }
}
