/*
 * Stand-in for the program's string-hiding layer (decoding.MethodCache). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package decoding;

public class MethodCache {
    public static Object create(Object... args) { return null; }
    public static Object find(Object... args) { return null; }
}
