/*
 * Stand-in for the program's string-hiding layer (runtime.BlockCipherState). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package runtime;

public class BlockCipherState {
    public int index;
    public int left;
    public int right;
    public static void mixKeys(Object... args) {  }
    public static int roundFunction(Object... args) { return (int) 0; }
}
