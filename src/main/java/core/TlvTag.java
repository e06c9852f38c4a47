package core;

/**
 * A BER-TLV tag as its bytes; bit 6 (0x20) of the first byte marks a constructed tag.
 */
public final class TlvTag {
    public final byte[] bytes;

    public TlvTag(byte[] bytes) {
        this.bytes = bytes;
    }
}
