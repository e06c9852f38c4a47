/*
 * Stand-in for the program's string-hiding layer (reflection.MethodCache). Nothing is decoded here: every lookup
 * finds nothing (null), as the callers' types allow.
 */

package reflection;

public class MethodCache {
    public static Object lookup(Object... args) { return null; }
    public static Object resolve(Object... args) { return null; }
}
