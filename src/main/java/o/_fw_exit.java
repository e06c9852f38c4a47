/*
 * Public-field holder of two chars and two ints, with no behaviour of its own.
 */
package o;

public class _fw_exit {
    public char flag;
    public char FWCosAddKey;
    public int code;
    public int depth;
}
