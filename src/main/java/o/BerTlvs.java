package o;

import app.ByteBlock;

import java.util.List;

/**
 * Holds an ordered list of TLV entries, and lookups query each entry in that order.
 */
public final class BerTlvs {

    public final List<BerTlv> tlvs;

    protected BerTlvs(List<BerTlv> tlvs) {
        this.tlvs = tlvs;
    }

    /**
     * Returns the first non-null find result. Returns null if nothing matches or the list is
     * empty, and a null list throws NullPointerException.
     */
    public final BerTlv find(ByteBlock tag) {
        for (BerTlv tlv : tlvs) {
            BerTlv result = tlv.find(tag);

            if (result != null) {
                return result;
            }
        }

        return null;
    }

    /**
     * Equality and hash depend only on the list, so two instances over equal lists match as map
     * keys.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        BerTlvs other = (BerTlvs) obj;
        return tlvs != null ? tlvs.equals(other.tlvs) : other.tlvs == null;
    }

    @Override
    public final int hashCode() {
        return tlvs != null ? tlvs.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "BerTlvs{tlvs=" + tlvs + '}';
    }
}
