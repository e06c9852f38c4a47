package internal;

/** Stand-in for a loop-state holder of the hidden-string layer (fields only). */
public class LoopState {
	public int dataLength;
}
