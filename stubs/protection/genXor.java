/*
 * Stand-in for the program's string-hiding layer (protection.genXor). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package protection;

public class genXor {
    public static Object copy(Object... args) { return null; }
    public static Object hashCode(Object... args) { return null; }
}
