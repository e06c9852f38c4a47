/*
 * Stand-in for the program's string-hiding layer (cipher.MethodCache). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package cipher;

public class MethodCache {
    public static Object cached(Object... args) { return null; }
    public static Object load(Object... args) { return null; }
    public static Object cachedMethod(Object... args) { return null; }
    public static Object loadMethod(Object... args) { return null; }
    public static Object get(Object... args) { return null; }
    public static Object create(Object... args) { return null; }
}
