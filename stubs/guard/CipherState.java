/*
 * Stand-in for the program's string-hiding layer (guard.CipherState). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package guard;

public class CipherState {
    public int index;
    public char first;
    public char second;
    public int firstColumn;
    public int firstRow;
    public int secondColumn;
    public int secondRow;
}
