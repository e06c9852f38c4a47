/*
 * Parses and builds BER-style TLV data held as hex strings, two hex characters per byte.
 * builderTlvList and builderTlvMap walk the string with one cursor: getTag reads one to three tag
 * bytes, getLengthAndPosition reads the short or long length form and returns where the value
 * starts, and the value is cut as twice the length in characters. The packet methods go the other
 * way, joining tag, encoded length and hex value into one string.
 */
package com.cylalix.smartpos.tysmartposapi.utils.tlv;

import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TlvUtils {

    /**
     * 解析内容为Tlv的数据
     */
    public static List<Tlv> builderTlvList(String tlvData) {
        // Example: "9F0203000001" gives tag "9F02" (0x9F has its low five bits set, 0x02 has no
        // top bit), length 3 and value "000001". Input must end exactly on a value boundary, or
        // substring throws.
        List<Tlv> list = new ArrayList<Tlv>();
        int pos = 0;
        while (pos != tlvData.length()) {
            //解析Tag
            String tag = getTag(tlvData, pos);
            pos += tag.length();
            //解析L
            LPositon lpositon = getLengthAndPosition(tlvData, pos);
            int l = lpositon.get_vL(); //L  所占长度值
            pos = lpositon.get_position();  //V 的起始位置
            //解析V
            String v = tlvData.substring(pos, pos + l * 2);
            pos += v.length();
            Tlv tlv = new Tlv(tag, l, v);
            list.add(tlv);
        }
        return list;
    }

    /**
     * 解析内容为Tlv的数据
     */
    public static Map<Integer, byte[]> builderTlvMap(String tlvData) {
        // Entries are keyed by the tag's hex value, so 9F02 becomes 0x9F02; a repeated tag keeps
        // only its last value.
        Map<Integer, byte[]> map = new HashMap<Integer, byte[]>();
        int pos = 0;
        while (pos != tlvData.length()) {
            //解析Tag
            String tag = getTag(tlvData, pos);
            pos += tag.length();
            //解析L
            LPositon lpositon = getLengthAndPosition(tlvData, pos);
            int l = lpositon.get_vL(); //L  所占长度值
            pos = lpositon.get_position();  //V 的起始位置
            //解析V
            String v = tlvData.substring(pos, pos + l * 2);
            pos += v.length();
            int t;
            try {
                t = Integer.valueOf(tag, 16);
            } catch (Exception e) {
                // Returns null, dropping entries already read, when the tag text is not valid hex.
                return null;
            }
            byte[] vs = GPMethods.str2bytes(v);
            map.put(t, vs);
        }
        return map;
    }

    /**
     * 解析Length
     */
    private static LPositon getLengthAndPosition(String s, int position) {
        int i = 0; //用于保存L
        //解析L
        final String SUB_NOEXTEND = s.substring(position, position + 2);
        // A first byte below 0x80 is the length itself; otherwise its low seven bits count the
        // length bytes that follow, so "81C8" means 200 and "820100" means 256.
        final int NUM = Integer.parseInt(SUB_NOEXTEND, 16);
        position += SUB_NOEXTEND.length();
        //判断第一个字节是否最高位为0
        if (((NUM) >>> (8 - 1) & 1) == 0) {
            // 表明采用第一个字节表示L
            i = Integer.parseInt(SUB_NOEXTEND, 16);
        } else {
            // 提取后7位  L
            int bits7 = NUM & 0x7f;
            String SUB_7BITS = s.substring(position, position + bits7 * 2);
            position += SUB_7BITS.length();
            i = Integer.parseInt(SUB_7BITS, 16);
        }
        // The returned position points just past the length bytes, where the value begins.
        return new LPositon(i, position);
    }

    /**
     * 解析tag
     */
    private static String getTag(String str, int position) {
        final String SUB = str.substring(position, position + 2);
        int init = Integer.parseInt(SUB, 16);
        // A first byte with all low five bits set means a second tag byte follows, and a second
        // byte with its top bit set adds a third; longer tags are not read.
        if ((init & 0x1F) == 0x1F) {
            //低5位全为1 后续还有一个字节
            final String S_SUB = str.substring(position + 2, position + 4);
            int second = Integer.parseInt(S_SUB, 16);
            if ((second & 0x80) == 0x80) {
                //第二个字节最高位为1 后续还有一个字节
                return str.substring(position, position + 6);
            } else {
                return str.substring(position, position + 4);
            }
        } else {
            return str.substring(position, position + 2);
        }

    }

    public static String packet(String tag, byte[] value) {
        // Null or empty input gives an empty string rather than a zero-length TLV.
        if (tag == null || tag.length() == 0 || value == null || value.length == 0) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            String len = "";
            // Lengths under 128 take one byte, 128 to 255 take 81 plus one byte, and larger ones
            // take 82 plus two bytes, with the digits from GPMethods.Int2HexStr.
            if (value.length < 128) {
                len = GPMethods.Int2HexStr(value.length, 2);
            } else if (value.length >= 128 && value.length < 256) {
                len = "81" + GPMethods.Int2HexStr(value.length, 2);
            } else if (value.length >= 256) {
                len = "82" + GPMethods.Int2HexStr(value.length, 4);
            }
            String MAC = tag + len + GPMethods.bytesToHexString(value);
            builder.append(MAC);
            return builder.toString();
        }
    }

    public static String packet(String tag, String value) {
        if (tag == null || tag.length() == 0 || value == null || value.length() == 0) {
            return "";
        } else {
            // An odd-length hex string gets a leading zero so it forms whole bytes: "ABC" becomes
            // "0ABC", length 2.
            if (value.length() % 2 != 0) {
                value = "0" + value;
            }
            StringBuilder builder = new StringBuilder();
            String len = "";
            if (value.length() / 2 < 128) {
                len = GPMethods.Int2HexStr(value.length() / 2, 2);
            } else if (value.length() / 2 >= 128 && value.length() / 2 < 256) {
                len = "81" + GPMethods.Int2HexStr(value.length() / 2, 2);
            } else if (value.length() / 2 >= 256) {
                len = "82" + GPMethods.Int2HexStr(value.length() / 2, 4);
            }
            String MAC = tag + len + value;
            builder.append(MAC);
            return builder.toString();
        }
    }
}
