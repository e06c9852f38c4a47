/*
 * Copies bytes into a destination range and returns a ByteBlock.
 */
package app;

public interface ByteCopier {
    public ByteBlock copy(byte[] dst, int dstOffset, int dstLen);
}
