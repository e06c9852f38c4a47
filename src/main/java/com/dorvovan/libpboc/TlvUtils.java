/*
 * Parses BER-TLV data given as hex text. One decodingTLV maps each top-level tag to its hex value;
 * the other scans for one tag and returns every matching value in order. Both walk the input
 * flatly, so a constructed tag's value stays whole and is not searched inside.
 */
package com.dorvovan.libpboc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TlvUtils {
    /**
     * A first byte whose low five bits are all set means another tag byte follows, as does a later
     * byte with bit 8 set; at most two such checks are made, so the result is 1 to 3. For example,
     * 9F 06 gives 2 and 50 gives 1.
     */
    static private int tagLength(byte[] tlv, int offset) {
        int length = 1;
        for (int i = 0; i < 2; i++) {
            int mask = i == 0 ? 0x1F : 0x80;
            if ((tlv[offset + i] & mask) != mask)
                break;
            ++length;
        }
        return length;
    }

    /**
     * A tag that appears again replaces its earlier value in the map.
     */
    static public Map<String, String> decodingTLV(String strData) {
        byte[] binData = ByteUtils.hexString2ByteArray(strData);
        Map<String, String> tlvMap = new HashMap<>(64);
        int index = 0;
        // 长度字节数不为1或2时沿用上一个长度
        int length = 0;
        while (index < binData.length) {
            int tagLength = tagLength(binData, index);
            String tag = ByteUtils.byteArray2HexString(Arrays.copyOfRange(binData, index, index + tagLength));
            index += tagLength;
            // With bit 8 set, the low seven bits count the length bytes that follow. For example,
            // 81 C8 gives 200 and 82 01 2C gives 300, and index then moves past the count byte and
            // the length bytes.
            if ((binData[index] & 0x80) == 0x80) {
                int lengthCount = binData[index] & 0x7F;
                switch (lengthCount) {
                    case 1:
                        length = binData[index + 1] & 0xFF;
                        break;
                    case 2:
                        int length1 = (binData[index + 1] << 8) & 0xFF00;
                        int length2 = binData[index + 2] & 0xFF;
                        length = length1 + length2;
                        break;
                    default:
                        break;
                }
                index = index + 1 + lengthCount;
            } else {
                // Short form: the byte itself is the length, 0 to 127.
                length = binData[index] & 0xFF;
                index++;
            }
            byte[] content = new byte[length];
            System.arraycopy(binData, index, content, 0, length);
            index += length;
            tlvMap.put(tag, ByteUtils.byteArray2HexString(content));
        }
        return tlvMap;
    }

    /**
     * Throws RuntimeException for null or odd-length input, and wraps number and bounds errors the
     * same way. Tags match ignoring case, so "9F06" finds "9f06".
     */
    public static List<String> decodingTLV(String strData, String tag) {
        if (strData == null || strData.length() % 2 != 0) {
            throw new RuntimeException("Invalid tlv, null or odd length");
        }

        List<String> list = new ArrayList<String>();

        int i = 0;
        while (i < strData.length()) {
            try {
                // parse tag
                int j = i;
                String tagStr = strData.substring(i, i += 2);
                int tagInt = Integer.parseInt(tagStr, 16);
                // At most one extra tag byte is taken, so tags here are one or two bytes long.
                if ((tagInt & 0x1f) == 0x1f) { // tag占多个字节
                    String appendTag = strData.substring(j + 2, j + 4);
                    tagStr += appendTag;
                    i += 2;
                }

                // parse length
                int fieldLengthInt = Integer.parseInt(strData.substring(i, i += 2), 16);
                // For example, 81 C8 yields 200 and 82 01 2C yields 300.
                if (fieldLengthInt > 128) {
                    // 长度占多个字节
                    int lengthBytes = fieldLengthInt - 128;
                    fieldLengthInt = Integer.parseInt(strData.substring(i, i += lengthBytes * 2), 16);
                }
                // Converts bytes to hex characters, so 200 bytes span 400.
                int fieldLengthBit = fieldLengthInt * 2;
                String valueStr = strData.substring(i, i += fieldLengthBit);
                if (tag.equalsIgnoreCase(tagStr)) {
                    list.add(valueStr);
                }

            } catch (NumberFormatException e) {
                throw new RuntimeException("Error parsing number", e);
            } catch (IndexOutOfBoundsException e) {
                throw new RuntimeException("Error processing field", e);
            }
        }
        return list;
    }
}
