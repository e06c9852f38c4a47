package guard;

/**
 * State of a string-hiding shift decode loop.
 */
public class ShiftDecodeState {

    public int index;

    public char current;

    public int shift;
}
