package decoder;

/**
 * Position of a string-hiding decode loop.
 */
public class IndexHolder {

    public int index;
}
