package support;

/**
 * Stands for the hidden-string layer's decoding cursor: only the position the callers read and
 * write.
 */
public final class DecodeState {
	public int payloadLength;
}
