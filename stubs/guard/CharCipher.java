/*
 * Stand-in for the program's string-hiding layer (guard.CharCipher). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package guard;

public class CharCipher {
    public int index;
    public int offset;
    public int position;
    public int size;
    public static char[] prepare(Object... args) { return new char[0]; }
}
