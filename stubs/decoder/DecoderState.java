package decoder;

/**
 * Loop state of the hidden-string decoders: the position, the rotation, the current character
 * and the value a step produced.
 */
public class DecoderState {
    public int index;
    public int shift;
    public char current;
    public char value;
}
