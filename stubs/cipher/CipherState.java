/*
 * Stand-in for the program's string-hiding layer (cipher.CipherState). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package cipher;

public class CipherState {
    public int position;
    public char value;
}
