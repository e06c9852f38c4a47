/*
 * Stand-in for the program's string-hiding layer (cipher.CharCipherState). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package cipher;

public class CharCipherState {
    public char current;
    public int index;
    public int shift;
}
