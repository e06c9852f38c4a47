/*
 * Stand-in for the program's string-hiding layer (ui.MethodCache). Nothing is decoded here: every lookup
 * finds nothing (null), and a caller that goes on with what it found stops there.
 */

package ui;

public class MethodCache {
    public static Object lookup(Object... args) { return null; }
    public static Object resolve(Object... args) { return null; }
}
