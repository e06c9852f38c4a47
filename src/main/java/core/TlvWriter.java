/*
 * Builds BER-TLV byte sequences in a fixed buffer, 40960 bytes unless another capacity is passed.
 * Each append writes tag, length and value at position. finish optionally wraps everything written
 * in a prefix tag header and returns the total encoded length. Constructed nodes, marked by bit
 * 0x20 of the first tag byte, are copied recursively: each gets a nested writer whose finished
 * bytes are appended to the parent.
 */
package core;

import java.math.BigDecimal;

public final class TlvWriter {
    /**
     * Every constructor sets offset to 0, so finish always writes the prefix at the start of the
     * buffer.
     */
    private final int offset;
    private int position;
    /**
     * When prefix is null, finish returns the written length without adding a header.
     */
    private final TlvTag prefix;
    public final byte[] buffer;


    static {
        new BigDecimal(100);
    }

    public TlvWriter() {
        this((byte) 0);
    }

    private TlvWriter(byte b) {
        this(null, new byte[40960]);
    }

    private TlvWriter(TlvTag tag, byte[] data) {
        this.prefix = tag;
        this.buffer = data;
        this.position = 0;
        this.offset = 0;
    }

    public static TlvWriter fromReading(TlvNode node) {
        return copyOf(node, 40960);
    }

    // Constructed tags (bit 0x20 of the first byte) are written with all their children.
    private static TlvWriter copyOf(TlvNode node, int capacity) {
        if ((node.tag.bytes[0] & 32) != 0) {
            TlvWriter writer = new TlvWriter(node.tag, new byte[capacity]);
            for (TlvNode child : node.children) {
                writer.appendReading(child);
            }
            return writer;
        }
        return new TlvWriter(null, new byte[capacity]).appendReading(node);
    }

    // Shifts the written content to make room for the prefix tag and its length, then writes both in front.
    public final int finish() {
        if (this.prefix != null) {
            int length = this.prefix.bytes.length;
            // Example: a 2-byte prefix with position 300 needs 3 length bytes, so headerSize is 5.
            // The content moves to bytes 5 to 304, the length bytes 0x82 0x01 0x2C go at 2 to 4,
            // and position becomes 305. The overlapping arraycopy is correct because
            // System.arraycopy copies through a temporary. The buffer must have room for position
            // + headerSize.
            int headerSize = length + lengthSize(this.position);
            System.arraycopy(this.buffer, 0, this.buffer, headerSize, this.position);
            System.arraycopy(this.prefix.bytes, 0, this.buffer, this.offset, this.prefix.bytes.length);
            // The tag length is used as the index because offset is 0, so the length field follows
            // the tag directly.
            writeLength(this.buffer, length, this.position);
            this.position += headerSize;
        }
        return this.position;
    }

    private static void writeLength(byte[] data, int index, int length) {
        // Example: 100 takes one byte, 0x64; 200 becomes 0x81 0xC8; 300 becomes 0x82 0x01 0x2C.
        if (length < 128) {
            data[index] = (byte) length;
        } else if (length < 256) {
            data[index] = -127;
            data[index + 1] = (byte) length;
        } else if (length < 65536) {
            data[index] = -126;
            data[index + 1] = (byte) (length / 256);
            data[index + 2] = (byte) (length % 256);
        } else if (length < 16777216) {
            data[index] = -125;
            data[index + 1] = (byte) (length / 65536);
            // The (byte) cast keeps only the low eight bits, which yields the middle byte.
            data[index + 2] = (byte) (length / 256);
            data[index + 3] = (byte) (length % 256);
        } else {
            throw new IllegalStateException("length [" + length + "] out of range (0x1000000)");
        }
    }

    private static int lengthSize(int length) {
        if (length < 128) {
            return 1;
        }
        if (length < 256) {
            return 2;
        }
        if (length < 65536) {
            return 3;
        }
        if (length < 16777216) {
            return 4;
        }
        throw new IllegalStateException("length [" + length + "] out of range (0x1000000)");
    }

    public final TlvWriter appendEntry(TlvTag tag, byte[] data, int length) {
        int tagLength = tag.bytes.length;
        // lengthSize runs before any copy, so an out-of-range length throws before the buffer or
        // position changes.
        int lengthSize = lengthSize(length);
        System.arraycopy(tag.bytes, 0, this.buffer, this.position, tagLength);
        this.position += tagLength;
        writeLength(this.buffer, this.position, length);
        this.position += lengthSize;
        System.arraycopy(data, 0, this.buffer, this.position, length);
        this.position += length;
        return this;
    }

    private TlvWriter appendAll(TlvWriter nested) {
        // Finishing the nested writer adds its prefix header, so the parent receives a complete
        // nested TLV.
        int length = nested.finish();
        byte[] data = new byte[length];
        System.arraycopy(nested.buffer, 0, data, 0, length);
        System.arraycopy(data, 0, this.buffer, this.position, length);
        this.position += length;
        return this;
    }

    private TlvWriter appendReading(TlvNode node) {
        if ((node.tag.bytes[0] & 32) != 0) {
            // The nested writer gets the same capacity as this buffer.
            return appendAll(copyOf(node, this.buffer.length));
        }
        byte[] bytesValue = node.getBytesValue();
        return appendEntry(node.tag, bytesValue, bytesValue.length);
    }

    public final TlvWriter appendHex(TlvTag tag, int value, int byteCount) {
        int digits = byteCount << 1;
        StringBuilder sb = new StringBuilder(digits);
        // value is appended in decimal and left-padded with zeros to two digits per byte; for
        // example 42 with byteCount 2 becomes "0042" before Hex.toBytes. Longer values are not
        // truncated.
        sb.append(value);
        while (sb.length() < digits) {
            sb.insert(0, '0');
        }
        byte[] bytes = Hex.toBytes(sb.toString());
        return appendEntry(tag, bytes, bytes.length);
    }

    /**
     * The returned writer's finish wraps everything appended in tag.
     */
    public static TlvWriter fromSource(TlvTag tag) {
        return new TlvWriter(tag, new byte[40960]);
    }
}
