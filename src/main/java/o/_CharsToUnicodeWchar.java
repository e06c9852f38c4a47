/*
 * Mutable public-field holder for one char and an int length; nothing checks the values.
 */
package o;

public class _CharsToUnicodeWchar {
    public char character;
    public int length;
}
