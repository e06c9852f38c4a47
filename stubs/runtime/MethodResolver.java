/*
 * Stand-in for the program's string-hiding layer (runtime.MethodResolver). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package runtime;

public class MethodResolver {
    public static Object cachedMethod(Object... args) { return null; }
    public static Object resolveMethod(Object... args) { return null; }
    public static Object cached(Object... args) { return null; }
    public static Object resolve(Object... args) { return null; }
}
