/*
 * Holds a string table keyed by int values and a hash helper. CardOption folds a byte array into a
 * 32-bit FNV-1a hash. equals maps a known key to an array of strings and returns null for any
 * other key. One key builds its four strings at runtime through decodeInto from encodedBytes,
 * while the rest return fixed arrays of one to eighteen entries.
 */
package o;

public final class _uart_send
{
  private static final byte[] encodedBytes;
  private static final int decodeSeed;
  
  static
  {
    byte[] bytes = {};
    encodedBytes = bytes;
    decodeSeed = 113;
  }
  
  // 32-bit FNV-1a hash
  public static int CardOption(byte[] data)
  {
    // -2128831035 is the FNV offset basis 0x811C9DC5 as a signed int, and 16777619 is the FNV
    // prime.
    int hashCode = -2128831035;
    int i = 0;
    while (i < data.length)
    {
      byte b = data[i];
      // The byte is sign-extended to int before the XOR, and the multiply wraps modulo 2^32. An
      // empty array returns the offset basis unchanged.
      hashCode = (hashCode ^ b) * 16777619;
      i++;
    }
    return hashCode;
  }
  
  public static String[] equals(int key)
  {
    // Callers must check for null, which is returned for every key not listed.
    switch (key)
    {
      case -2121992041:
        return new String[]{"", ""};
      case -1880803514:
        return new String[]{"", ""};
      case -1717011224:
        return new String[]{"", ""};
      case -1686348983:
        return new String[]{"", ""};
      case -1639911167:
        return new String[]{"", ""};
      case -1093616375:
      {
        byte[] bytes = encodedBytes;
        byte first = bytes[2];
        String[] result = new String[4];
        Object[] out = new Object[1];
        decodeInto((byte) 14, first, (byte) (first + 1), out);
        result[0] = (String) out[0];
        byte second = bytes[2];
        Object[] out1 = new Object[1];
        decodeInto((byte) 9, second, second, out1);
        result[1] = (String) out1[0];
        byte third = bytes[2];
        Object[] out2 = new Object[1];
        decodeInto((byte) 5, third, (byte) (third + 1), out2);
        result[2] = (String) out2[0];
        byte fourth = bytes[2];
        byte fourthSeed = fourth;
        Object[] out3 = new Object[1];
        decodeInto(fourth, fourthSeed, fourthSeed, out3);
        result[3] = (String) out3[0];
        return result;
      }
      case -1044467957:
        return new String[]{""};
      case -977038035:
        return new String[]{"", ""};
      case -886320290:
        return new String[]{"", ""};
      case -686892756:
        return new String[]{"", ""};
      case -596409012:
        return new String[]{""};
      case -372665287:
        return new String[]{"", "", ""};
      case -89064372:
        return new String[]{"", ""};
      case 429147132:
        return new String[]{"", "", ""};
      case 435170930:
        return new String[]{"", "", ""};
      case 880116090:
        return new String[]{"", ""};
      case 1103210366:
        return new String[]{"", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "",
            ""};
      case 1399710267:
        return new String[]{"", ""};
      case 1937112623:
        return new String[]{"", ""};
      case 2077707037:
        return new String[]{"", ""};
      default:
        return null;
    }
  }
  
  /**
   * Builds a string of length + 5 chars and stores it in out[0]. The first char is 115 - 3 * seed,
   * and each later one adds source[index] + 5 to the running value. index starts reading at 18 -
   * offset and advances once per char, so length + 4 source bytes are read.
   */
  private static void decodeInto(int offset, short seed, int length, Object[] out)
  {
    int value = 115 - seed * 3;
    int index = 17 - offset;
    byte[] source = encodedBytes;
    int pos = 0;
    byte[] data = new byte[length + 5];
    if (source == null)
    {
      value = length + 5 + value + 5;
      pos = 0;
    }
    for (;;)
    {
      index++;
      int next = pos + 1;
      // The cast keeps only the low 8 bits of the running value.
      data[pos] = ((byte)value);
      if (next == length + 5)
      {
        // The hibyte constructor with 0 maps each byte b to char b & 0xFF, so bytes above 127
        // become U+0080 to U+00FF.
        String str = new String(data, 0);
        out[0] = str;
        return;
      }
      value = value + source[index] + 5;
      pos = next;
    }
  }
}
