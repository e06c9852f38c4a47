package com.bellevan.library.smartpos.util;

/**
 * A tag with the value length that a data object list asks for, as found in a PDOL or CDOL.
 */
public class TagAndLength {
    private final ITag tag;
    private final int length;

    public TagAndLength(ITag tag, int length) {
        this.tag = tag;
        this.length = length;
    }

    public ITag getTag() {
        return tag;
    }

    public int getLength() {
        return length;
    }
}
