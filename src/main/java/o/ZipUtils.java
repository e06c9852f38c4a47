package o;

import app.ByteBlock;

import java.util.List;

/**
 * Holds an ordered list of TLV entries, and lookups query each entry in that order.
 */
public final class ZipUtils {

    public final List<skipByReading> getTitleMarginTop;

    protected ZipUtils(List<skipByReading> tlvs) {
        this.getTitleMarginTop = tlvs;
    }

    /**
     * Returns the first non-null component2 result. Returns null if nothing matches or the list is
     * empty, and a null list throws NullPointerException.
     */
    public final skipByReading copy(ByteBlock tag) {
        for (skipByReading tlv : getTitleMarginTop) {
            skipByReading result = tlv.component2(tag);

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

        ZipUtils zipUtils = (ZipUtils) obj;
        return getTitleMarginTop != null ? getTitleMarginTop.equals(zipUtils.getTitleMarginTop) : zipUtils.getTitleMarginTop == null;
    }

    @Override
    public final int hashCode() {
        return getTitleMarginTop != null ? getTitleMarginTop.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "BerTlvs{tlvs=" + getTitleMarginTop + '}';
    }
}
