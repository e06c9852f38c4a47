package guard;

/**
 * State of a string-hiding XOR decode loop.
 */
public class XorDecodeState {

    public int seed;

    public int index;
}
