/*
 * Public-field holder of two ints, wideChar and byteCount, both starting at 0.
 */
package o;

public class _WcharToMultyBytes {
    public int wideChar;
    public int byteCount;
}
