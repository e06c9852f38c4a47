package o;

import app.ByteBlock;
import app.ByteCopier;

public final class DefaultByteSliceFactory implements ByteCopier {
    /**
     * Hands the array and range to ByteBlock unchanged, with no bounds checks of its own.
     */
    @Override
    public final ByteBlock copy(byte[] bytes, int offset, int length) {
        return new ByteBlock(bytes, offset, length);
    }
}
