/*
 * Wraps a byte array so that it compares and hashes by content, letting arrays serve as map keys
 * or set members.
 */
package com.bellevan.library.smartpos.util;

import java.util.Arrays;

public class ByteArrayWrapper {
    private final byte[] data;
    private final int hashcode;

    private ByteArrayWrapper(byte[] data) {
        this.data = data;
        // The hash is taken once here, so the wrapped array must not change afterwards or equal
        // wrappers could hash differently.
        this.hashcode = Arrays.hashCode(data);
    }

    public static ByteArrayWrapper wrapperAround(byte[] data) {
        return new ByteArrayWrapper(data);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ByteArrayWrapper))
            return false;
        return Arrays.equals(data, ((ByteArrayWrapper) o).data);
    }

    @Override
    public int hashCode() {
        return this.hashcode;
    }
}
