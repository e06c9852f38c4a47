/*
 * Converts between byte arrays and uppercase hexadecimal text, two digits per byte with the high
 * nibble first.
 */
package o;

public final class HexUtils {
  private final static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
  /**
   * Indexed by character code: digits map to 0-9, A-F and a-f map to 10-15, and unset slots stay
   * 0.
   */
  private static byte HEX_LOOKUP[] = new byte[128];

  static {
    for (int i = 0; i < 10; i++) {
      HEX_LOOKUP['0' + i] = (byte) i;
      byte b = (byte) (10 + i);
      HEX_LOOKUP['A' + i] = b;
      HEX_LOOKUP['a' + i] = b;
    }
  }

  public static String toHexString(byte[] buffer) {
    return encode(buffer, buffer.length);
  }

  public static String toHexStringPrefix(byte[] buffer) {
    // Encodes only the first five bytes, so a buffer shorter than that throws
    // ArrayIndexOutOfBoundsException.
    return encode(buffer, 5);
  }

  public static byte[] fromHexString(String str) {
    String replace = str.replace("\n", "");
    String replace2 = replace.replace(" ", "");
    char[] charArray = replace2.toUpperCase().toCharArray();
    // Newlines and spaces are removed first, and an odd trailing digit is dropped. For example,
    // "1f" gives (1 << 4) + 15 = 31.
    byte[] array = new byte[charArray.length / 2];
    int i = 0;
    for (int i2 = 0; i2 < array.length; i2++) {
      int i3 = i+1;
      int i4 = charArray[i];
      array[i2] = (byte) ((HEX_LOOKUP[i4 & 127] << 4) + HEX_LOOKUP[charArray[i3] & 127]);
      i = i3 + 1;
    }
    return array;
  }

  public static String encode(byte[] bytes, int length) {
    char[] chArr = new char[length << 1];
    int i = 0;
    for (int i2 = 0; i2 < length; i2++) {
      // A byte of -1 widens to -1, which yields F from (-1 & 240) >>> 4 and F from -1 & 15.
      int i3 = bytes[i2];
      int index = i + 1;
      chArr[i] = HEX_DIGITS[(i3 & 240) >>> 4];
      i++;
      int i4 = index + 1;
      chArr[index] = HEX_DIGITS[i3 & 15];
      i = i4;
    }
    return new String(chArr);
  }

}
