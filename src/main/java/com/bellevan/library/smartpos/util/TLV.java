package com.bellevan.library.smartpos.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * One tag-length-value element. The length bytes are kept as read, so a parsed element encodes
 * back to the same bytes; an element built from a tag and a value gets the shortest BER length.
 */
public class TLV {
    private final ITag tag;
    private final int length;
    private final byte[] rawEncodedLengthBytes;
    private final byte[] valueBytes;

    public TLV(ITag tag, int length, byte[] rawEncodedLengthBytes, byte[] valueBytes) {
        if (valueBytes == null || length != valueBytes.length) {
            throw new IllegalArgumentException("length != bytes.length");
        }
        this.tag = tag;
        this.length = length;
        this.rawEncodedLengthBytes = rawEncodedLengthBytes;
        this.valueBytes = valueBytes;
    }

    public TLV(ITag tag, byte[] valueBytes) {
        this(tag, valueBytes.length, TlvUtil.encodeLength(valueBytes.length), valueBytes);
    }

    public ITag getTag() {
        return tag;
    }

    public int getLength() {
        return length;
    }

    public byte[] getRawEncodedLengthBytes() {
        return rawEncodedLengthBytes;
    }

    public byte[] getValueBytes() {
        return valueBytes;
    }

    /**
     * Tag bytes, then the length bytes, then the value.
     */
    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag.getTagBytes());
        out.write(rawEncodedLengthBytes);
        out.write(valueBytes);
        return out.toByteArray();
    }
}
