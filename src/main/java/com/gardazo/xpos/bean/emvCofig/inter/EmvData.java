package com.gardazo.xpos.bean.emvCofig.inter;

/**
 * One EMV configuration entry (an application or a CA public key) as sent to the reader.
 */
public interface EmvData {

    void setExtra(String extra);

    /** The entry's bytes at the start of a zero-filled block. */
    byte[] getPaddedData();

    byte[] getEmptyBytes();
}
