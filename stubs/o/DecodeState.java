/*
 * Stand-in for the program's string-hiding layer (o.DecodeState): the state holder of its
 * decoders, with the fields they touch. Nothing is decoded here.
 */

package o;

public class DecodeState {
    public int index;
    public int length;
}
