package o;

import app.ByteBlock;

import java.util.List;

/**
 * One BER-TLV of a BerTlvs list: its tag, and either its value (primitive) or the TLVs inside it
 * (constructed).
 */
public final class skipByReading {
    public final ByteBlock tag;
    public final byte[] value;
    public final List<skipByReading> children;

    public skipByReading(ByteBlock tag, byte[] value) {
        this.tag = tag;
        this.value = value;
        this.children = null;
    }

    public skipByReading(ByteBlock tag, List<skipByReading> children) {
        this.tag = tag;
        this.value = null;
        this.children = children;
    }

    /** This TLV if it has the tag, else the first TLV inside it that has it (depth first), else null. */
    public skipByReading component2(ByteBlock tag) {
        if (this.tag.equals(tag)) {
            return this;
        }
        if (children != null) {
            for (skipByReading child : children) {
                skipByReading found = child.component2(tag);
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
