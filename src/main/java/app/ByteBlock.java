package app;

import java.util.Arrays;

import o.HexUtils;

/**
 * An immutable copy of a sequence of bytes.
 */
public final class ByteBlock {
  public final byte[] bytes;

  public ByteBlock(byte[] bArr) {
    this(bArr, 0, bArr.length);
  }

  public ByteBlock(byte[] bArr, int i, int i2) {
    byte[] bytesCopy = new byte[i2];
    System.arraycopy(bArr, i, bytesCopy, 0, i2);
    this.bytes = bytesCopy;
  }

  public ByteBlock(int i, byte b) {
    this.bytes = new byte[]{(byte) 159, (byte) i};
  }

  public ByteBlock(int i) {
    this.bytes = new byte[]{(byte) i};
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
    StringBuilder append = new StringBuilder().append(((this.bytes[0] & 32) != 0 ? "+ " : "- "));
    byte[] bytes = this.bytes;
    return append.append(HexUtils.encode(bytes, bytes.length)).toString();
  }
}
