/*
 * Stand-in for the program's string-hiding layer (o.ReflectionCache). Nothing is decoded here: every lookup
 * finds nothing (null), and a caller that goes on with what it found stops there.
 */

package o;

public class ReflectionCache {
    public static Object lookup(Object... args) { return null; }
    public static Object resolve(Object... args) { return null; }
    public static Object load(Object... args) { return null; }
}
