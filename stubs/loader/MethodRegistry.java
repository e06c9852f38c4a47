/*
 * Stand-in for the program's string-hiding layer (loader.MethodRegistry). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package loader;

public class MethodRegistry {
    public static Object load(Object... args) { return null; }
    public static Object lookup(Object... args) { return null; }
}
