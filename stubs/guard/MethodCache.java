/*
 * Stand-in for the program's string-hiding layer (guard.MethodCache). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package guard;

public class MethodCache {
    public static Object find(Object... args) { return null; }
    public static Object load(Object... args) { return null; }
    public static Object lookup(Object... args) { return null; }
    public static Object get(Object... args) { return null; }
    public static Object resolve(Object... args) { return null; }
}
