/*
 * Stand-in for the program's string-hiding layer (internal.genXor). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package internal;

public class genXor {
    public static Object cachedMethod(Object... args) { return null; }
    public static Object loadMethod(Object... args) { return null; }
}
