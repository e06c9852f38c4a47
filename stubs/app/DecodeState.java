/*
 * Stand-in for the program's string-hiding layer (app.DecodeState): the state holder of its
 * decoders, with the fields they touch. Nothing is decoded here.
 */

package app;

public class DecodeState {
    public int timeout;
    public int channel;
    public int bufferSize;
}
