package o;

public final class AttributesName {
    public byte[] bytes;

    private AttributesName() {
    }

    /**
     * Keeps the caller's array, not a copy. A null value throws NullPointerException.
     */
    public AttributesName(byte[] value) {
        int length = value.length;
        this.bytes = value;
    }
}
