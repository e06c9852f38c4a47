package com.bellevan.library.smartpos.util;

/**
 * One TLV tag: its identifier bytes, a readable name and the kind of value it carries.
 */
public interface ITag {

    /**
     * How a tag's value is shown: as text, as digits, as raw bytes, or as printable characters
     * with the rest dotted out.
     */
    enum TagValueTypeEnum {
        TEXT, NUMERIC, BINARY, MIXED
    }

    byte[] getTagBytes();

    String getName();

    TagValueTypeEnum getTagValueType();

    /**
     * True when bit 6 of the first tag byte is set, so the value holds further TLVs.
     */
    boolean isConstructed();
}
