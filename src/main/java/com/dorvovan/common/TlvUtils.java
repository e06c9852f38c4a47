package com.dorvovan.common;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Builds BER-TLV items from a hex tag and a value, and finds the values of a tag in hex TLV text.
 */
public class TlvUtils {

    private TlvUtils() {
    }

    /**
     * One TLV item: the tag bytes, the length (one byte below 0x80, else 0x81 or 0x82 and the
     * length bytes), then the value.
     */
    public static byte[] getTLVData(String tag, byte[] value) {
        byte[] v = value == null ? new byte[0] : value;
        ByteArrayOutputStream out = new ByteArrayOutputStream(v.length + 6);
        byte[] t = ByteUtils.hexString2ByteArray(tag);
        out.write(t, 0, t.length);
        if (v.length < 0x80) {
            out.write(v.length);
        } else if (v.length <= 0xFF) {
            out.write(0x81);
            out.write(v.length);
        } else {
            out.write(0x82);
            out.write(v.length >> 8);
            out.write(v.length & 0xFF);
        }
        out.write(v, 0, v.length);
        return out.toByteArray();
    }

    /**
     * Appends the TLV item to buffer.
     */
    public static void getTLVData(AutoIncreaseBuffer buffer, String tag, byte[] value) {
        buffer.write(getTLVData(tag, value));
    }

    /**
     * Every value of tag in the top level of the hex TLV text, in order; tags match ignoring case.
     */
    public static List<String> decodingTLV(String tlvData, String tag) {
        return com.dorvovan.libpboc.TlvUtils.decodingTLV(tlvData, tag);
    }
}
