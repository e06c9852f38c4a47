/*
 * Stand-in for the program's string-hiding layer (lorvato.MethodCache). Nothing is decoded here: every lookup
 * finds nothing (null), and a caller that goes on with what it found stops there.
 */

package lorvato;

public class MethodCache {
    public static Object cached(Object... args) { return null; }
    public static Object resolve(Object... args) { return null; }
}
