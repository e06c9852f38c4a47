/*
 * Card operating modes, each given an int code equal to its ordinal, from 0 to 4.
 */
package com.pos.device.icc;

public enum OperatorMode
{
    EMV_MODE(0),
    ISO_MODE(1),
    ISO_19200(2),
    ISO_38400(3),
    SSC_MODE(4);

    OperatorMode(int i) {
        throw new RuntimeException();
    }

    protected final int getOpraMode() {
        throw new RuntimeException();
    }
}
