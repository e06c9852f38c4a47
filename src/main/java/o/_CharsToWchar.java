package o;

/**
 * Plain offset pair with public fields. Nothing checks that start comes before end. A string
 * decoder (Hilt_DatabaseHelper) keeps its seed and position in it too.
 */
public class _CharsToWchar {
    public int startOffset;
    public int endOffset;
    public int seed;
    public int index;
}
