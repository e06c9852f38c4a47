package decoder;

/** Stand-in for a loop-state holder of the hidden-string layer (fields only). */
public class DecodeCursor {
	public int index;
}
