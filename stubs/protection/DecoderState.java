package protection;

/** Stand-in for a loop-state holder of the hidden-string layer (fields only). */
public class DecoderState {
	public int index;
	public char nextChar;
}
