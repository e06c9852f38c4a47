/*
 * Stand-in for the program's string-hiding layer (decoding.ByteCipherState). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package decoding;

public class ByteCipherState {
    public int index;
    public int length;
    public int value;
}
