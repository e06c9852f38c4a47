package cipher;

/**
 * Position of a string-hiding decode loop.
 */
public class DecodeCursor {

    public int count;
}
