/*
 * Public-field holder of five ints and two chars, with no methods or checks.
 */
package o;

public class _a_hex {
    public int index;
    public char prefix;
    public int shift;
    public int value;
    public char suffix;
    public int count;
    public int digits;
}
