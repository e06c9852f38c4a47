/*
 * Stand-in for the program's string-hiding layer (core.DecodeState). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package core;

public class DecodeState {
    public int index;
    public int offset;
    public static char[] expand(Object... args) { return new char[0]; }
}
