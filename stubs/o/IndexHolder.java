/*
 * Stand-in for the program's string-hiding layer (o.IndexHolder): the position its decoders step
 * through. Nothing is decoded here.
 */

package o;

public class IndexHolder {
    public int count;
}
