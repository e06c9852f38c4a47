/*
 * Stand-in for the program's string-hiding layer (o.DecodeCursor): the position its decoders step
 * through. Nothing is decoded here.
 */

package o;

public class DecodeCursor {
    public int index;
}
