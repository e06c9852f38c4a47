/*
 * Stand-in for the program's string-hiding layer (sdk.ReflectionCache). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package sdk;

public class ReflectionCache {
    public static Object cached(Object... args) { return null; }
    public static Object resolve(Object... args) { return null; }
}
