/*
 * Stand-in for the program's string-hiding layer (o.MethodCache). Nothing is decoded here: every lookup
 * finds nothing (null), and a caller that goes on with what it found stops there.
 */

package o;

public class MethodCache {
    public static Object cached(Object... args) { return null; }
    public static Object lookup(Object... args) { return null; }
    public static Object resolve(Object... args) { return null; }
    public static Object get(Object... args) { return null; }
    public static Object load(Object... args) { return null; }
    public static Object find(Object... args) { return null; }
    public static Object create(Object... args) { return null; }
}
