package core;

/**
 * A read TLV element: a primitive one carries its value, a constructed one its children.
 */
public final class TlvNode {
    public final TlvTag tag;
    public final TlvNode[] children;
    private final byte[] value;

    public TlvNode(TlvTag tag, byte[] value, TlvNode[] children) {
        this.tag = tag;
        this.value = value;
        this.children = children;
    }

    public byte[] getBytesValue() {
        return value;
    }
}
