package com.dorvovan.oaf.apiv3.hsm.p2pe;

/**
 * How SRED data is filled up to the cipher block size before encryption: not at all (the data must already fit),
 * with the padding character on the right, or on the left. The kernel is told ordinal().
 */
public enum P2PEPaddingModeEnum {
    NONE,
    RIGHT,
    LEFT
}
