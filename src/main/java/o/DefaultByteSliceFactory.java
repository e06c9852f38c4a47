package o;

public final class DefaultByteSliceFactory implements ByteSliceFactory {
    /**
     * Hands the array and range to ByteSlice unchanged, with no bounds checks of its own.
     */
    @Override
    public final ByteSlice copy(byte[] bytes, int offset, int length) {
        return new ByteSlice(bytes, offset, length);
    }
}
