/*
 * Stand-in for the program's string-hiding layer (runtime.DecodeCursor). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package runtime;

public class DecodeCursor {
    public int position;
}
