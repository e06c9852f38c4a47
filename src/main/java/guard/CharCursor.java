package guard;

/**
 * Position of a string-hiding decode loop.
 */
public class CharCursor {

    public int index;

    public int position;
}
