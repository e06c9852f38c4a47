/*
 * Stand-in for the program's string-hiding layer (runtime.CipherState). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package runtime;

public class CipherState {
    public int index;
    public int left;
    public int right;
    public int offset;
    public char first;
    public char second;
    public int firstColumn;
    public int firstRow;
    public int secondColumn;
    public int secondRow;
    public static int roundFunction(Object... args) { return (int) 0; }
    public static void scheduleKey(Object... args) {  }
    public static void toggleKeys(Object... args) {  }
}
