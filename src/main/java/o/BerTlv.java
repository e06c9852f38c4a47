package o;

import app.ByteBlock;

import java.util.List;

/**
 * One BER-TLV of a BerTlvs list: its tag, and either its value (primitive) or the TLVs inside it
 * (constructed).
 */
public final class BerTlv {
    public final ByteBlock tag;
    public final byte[] value;
    public final List<BerTlv> children;

    public BerTlv(ByteBlock tag, byte[] value) {
        this.tag = tag;
        this.value = value;
        this.children = null;
    }

    public BerTlv(ByteBlock tag, List<BerTlv> children) {
        this.tag = tag;
        this.value = null;
        this.children = children;
    }

    /** This TLV if it has the tag, else the first TLV inside it that has it (depth first), else null. */
    public BerTlv find(ByteBlock tag) {
        if (this.tag.equals(tag)) {
            return this;
        }
        if (children != null) {
            for (BerTlv child : children) {
                BerTlv found = child.find(tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "BerTlv{tag=" + tag + (children != null ? ", list=" + children : ", value=" + HexUtils.toHexString(value)) + '}';
    }
}
