/*
 * Part of the terminal service stand-in: BER-TLV building and parsing for the kernel and the
 * simulated cards.
 */
package com.bellevan.apiservice.posmanagerImpl;

import com.bellevan.library.smartpos.util.BytesUtils;
import com.bellevan.library.smartpos.util.TlvUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Tlv {
    private Tlv() {
    }

    static byte[] bytes(String hex) {
        return BytesUtils.hexStringToBytes(hex);
    }

    static String hex(byte[] data) {
        return BytesUtils.byte2HexStr(data);
    }

    static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            if (p != null) {
                out.write(p, 0, p.length);
            }
        }
        return out.toByteArray();
    }

    static byte[] tlv(String tag, byte[] value) {
        return cat(bytes(tag), TlvUtil.encodeLength(value.length), value);
    }

    static byte[] tlv(String tag, String valueHex) {
        return tlv(tag, bytes(valueHex));
    }

    /** Tag, length and value offsets of one element at pos: {tagEnd, valueStart, valueEnd}. */
    private static int[] element(byte[] d, int pos) {
        int p = pos;
        if ((d[p++] & 0x1F) == 0x1F) {
            while ((d[p++] & 0x80) != 0) {
                // further tag bytes
            }
        }
        int tagEnd = p;
        int len = d[p++] & 0xFF;
        if (len > 0x80) {
            int n = len & 0x7F;
            len = 0;
            for (int i = 0; i < n; i++) {
                len = (len << 8) | (d[p++] & 0xFF);
            }
        }
        return new int[]{tagEnd, p, p + len};
    }

    /**
     * Every element, constructed ones opened up, as upper-case tag hex to value; the first
     * occurrence of a tag wins. Padding bytes 00 and FF between elements are skipped.
     */
    static Map<String, byte[]> parse(byte[] data) {
        Map<String, byte[]> map = new LinkedHashMap<>();
        parseInto(data, 0, data == null ? 0 : data.length, map);
        return map;
    }

    private static void parseInto(byte[] d, int from, int to, Map<String, byte[]> map) {
        int pos = from;
        while (pos < to) {
            if (d[pos] == 0 || d[pos] == (byte) 0xFF) {
                pos++;
                continue;
            }
            int[] e = element(d, pos);
            if (e[2] > to) {
                return;
            }
            String tag = hex(java.util.Arrays.copyOfRange(d, pos, e[0]));
            byte[] value = java.util.Arrays.copyOfRange(d, e[1], e[2]);
            if (!map.containsKey(tag)) {
                map.put(tag, value);
            }
            if ((d[pos] & 0x20) != 0) {
                parseInto(d, e[1], e[2], map);
            }
            pos = e[2];
        }
    }

    /** A data object list as (tag hex, length) pairs. */
    static List<Object[]> parseDol(byte[] dol) {
        List<Object[]> list = new ArrayList<>();
        int p = 0;
        while (dol != null && p < dol.length) {
            int start = p;
            if ((dol[p++] & 0x1F) == 0x1F) {
                while ((dol[p++] & 0x80) != 0) {
                    // further tag bytes
                }
            }
            String tag = hex(java.util.Arrays.copyOfRange(dol, start, p));
            list.add(new Object[]{tag, dol[p++] & 0xFF});
        }
        return list;
    }

    /** The values a DOL asks for, each cut or left-padded with zeros to its length. */
    static byte[] buildDol(byte[] dol, Map<String, byte[]> source) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object[] e : parseDol(dol)) {
            int len = (Integer) e[1];
            byte[] v = source.get((String) e[0]);
            byte[] f = new byte[len];
            if (v != null) {
                int n = Math.min(len, v.length);
                System.arraycopy(v, v.length - n, f, len - n, n);
            }
            out.write(f, 0, len);
        }
        return out.toByteArray();
    }
}
