package o;

/**
 * Plain offset pair with public fields. Nothing checks that start comes before end.
 */
public class _CharsToWchar {
    public int startOffset;
    public int endOffset;
}
