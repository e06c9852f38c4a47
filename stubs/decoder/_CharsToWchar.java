package decoder;

/** Stand-in for a loop-state holder of the hidden-string layer (fields only). */
public class _CharsToWchar {
	public int startOffset;
	public int endOffset;
	public int dataLength;
}
