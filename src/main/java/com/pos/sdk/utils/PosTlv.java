package com.pos.sdk.utils;

import java.io.ByteArrayOutputStream;

/**
 * BER-TLV objects: builds one object, and walks the objects of a buffer one after the other
 * (tags of one or more bytes, lengths in short form or 0x81/0x82 long form).
 */
public class PosTlv {
    private final byte[] data;
    private int offset;
    private int tag;
    private int valueOffset;
    private int valueLength;
    private boolean valid;

    public PosTlv(byte[] data) {
        this.data = data;
        this.offset = 0;
        parse();
    }

    public boolean isValidObject() {
        return valid;
    }

    public int getTag() {
        return tag;
    }

    public byte[] getData() {
        byte[] value = new byte[valueLength];
        System.arraycopy(data, valueOffset, value, 0, valueLength);
        return value;
    }

    public void nextObject() {
        if (valid) {
            offset = valueOffset + valueLength;
            parse();
        }
    }

    private void parse() {
        valid = false;
        if (data == null || offset >= data.length) {
            return;
        }
        int p = offset;
        int t = data[p++] & 0xFF;
        if ((t & 0x1F) == 0x1F) {
            int b;
            do {
                if (p >= data.length) {
                    return;
                }
                b = data[p++] & 0xFF;
                t = (t << 8) | b;
            } while ((b & 0x80) != 0);
        }
        if (p >= data.length) {
            return;
        }
        int l = data[p++] & 0xFF;
        if (l > 0x80) {
            int n = l & 0x7F;
            if (n > 2 || p + n > data.length) {
                return;
            }
            l = 0;
            for (int i = 0; i < n; i++) {
                l = (l << 8) | (data[p++] & 0xFF);
            }
        } else if (l == 0x80) {
            return;
        }
        if (p + l > data.length) {
            return;
        }
        tag = t;
        valueOffset = p;
        valueLength = l;
        valid = true;
    }

    public static byte[] constructTlvObject(int tag, byte value) {
        return constructTlvObject(tag, new byte[]{value});
    }

    /** The value is written big-endian in two bytes. */
    public static byte[] constructTlvObject(int tag, short value) {
        return constructTlvObject(tag, new byte[]{(byte) (value >> 8), (byte) value});
    }

    /** The value is written big-endian in four bytes. */
    public static byte[] constructTlvObject(int tag, int value) {
        return constructTlvObject(tag, PosUtils.intToBytesBe(value));
    }

    public static byte[] constructTlvObject(int tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if ((tag & 0xFF000000) != 0) {
            out.write(tag >>> 24);
        }
        if ((tag & 0xFFFF0000) != 0) {
            out.write(tag >> 16);
        }
        if ((tag & 0xFFFFFF00) != 0) {
            out.write(tag >> 8);
        }
        out.write(tag);
        int len = value == null ? 0 : value.length;
        if (len > 0xFF) {
            out.write(0x82);
            out.write(len >> 8);
        } else if (len > 0x7F) {
            out.write(0x81);
        }
        out.write(len);
        if (len > 0) {
            out.write(value, 0, len);
        }
        return out.toByteArray();
    }
}
