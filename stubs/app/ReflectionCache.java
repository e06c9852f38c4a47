/*
 * Stand-in for the program's string-hiding layer (app.ReflectionCache). Nothing is decoded here: every lookup
 * finds nothing (null), and nothing is resolved.
 */

package app;

public class ReflectionCache {
    public static Object cached(Object... args) { return null; }
    public static Object lookup(Object... args) { return null; }
    public static Object get(Object... args) { return null; }
    public static Object resolve(Object... args) { return null; }
    public static Object load(Object... args) { return null; }
}
