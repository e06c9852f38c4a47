/*
 * Holds a byte array and compares and hashes instances by array content. The bytes come from a
 * caller's array, a fixed prefix plus one value, or a single value. The printed form is a sign
 * marker followed by the hex of the bytes.
 */
package app;

import java.util.Arrays;

import o.HexUtils;

/**
 * An immutable copy of a sequence of bytes.
 */
public final class ByteBlock {
  public final byte[] bytes;

  public ByteBlock(byte[] bytes) {
    this(bytes, 0, bytes.length);
  }

  /**
   * Copies length bytes starting at offset, so later writes to the source array do not reach this
   * block. Out-of-range bounds make System.arraycopy throw.
   */
  public ByteBlock(byte[] bytes, int offset, int length) {
    byte[] bytesCopy = new byte[length];
    System.arraycopy(bytes, offset, bytesCopy, 0, length);
    this.bytes = bytesCopy;
  }

  public ByteBlock(int secondByte, byte unused) {
    this.bytes = new byte[]{(byte) 159, (byte) secondByte};
  }

  public ByteBlock(int value) {
    this.bytes = new byte[]{(byte) value};
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj != null && getClass() == obj.getClass()) {
      return Arrays.equals(this.bytes, ((ByteBlock) obj).bytes);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(this.bytes);
  }

  @Override
  public final String toString() {
    // Reads the first byte, so an empty block throws here. Bit 0x20 of that byte picks the "+ " or
    // "- " prefix.
    return new StringBuilder().append(((this.bytes[0] & 32) != 0 ? "+ " : "- "))
        .append(HexUtils.encode(this.bytes, this.bytes.length)).toString();
  }
}
