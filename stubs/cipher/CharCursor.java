/*
 * Stand-in for the program's string-hiding layer (cipher.CharCursor). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package cipher;

public class CharCursor {
    public int position;
    public char value;
}
