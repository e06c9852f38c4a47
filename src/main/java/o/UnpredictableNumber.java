/*
 * Holds the caller's byte array itself, not a copy, in a public field.
 */
package o;

public final class UnpredictableNumber {
    public byte[] bytes;

    private UnpredictableNumber() {
    }

    public UnpredictableNumber(byte[] value) {
        int length = value.length;
        this.bytes = value;
    }
}
