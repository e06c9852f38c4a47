/*
 * Stand-in for the program's string-hiding layer (core.LoopCounter). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package core;

public class LoopCounter {
    public int dataLength;
}
