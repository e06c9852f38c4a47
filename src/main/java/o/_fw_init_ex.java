/*
 * Public-field holder of three ints, which Java starts at 0 until assigned.
 */
package o;

public class _fw_init_ex {
    public int timeout;
    public int bufferSize;
    public int channel;
}
