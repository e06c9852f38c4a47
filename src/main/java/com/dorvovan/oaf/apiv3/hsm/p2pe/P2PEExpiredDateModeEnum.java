package com.dorvovan.oaf.apiv3.hsm.p2pe;

/** Whether the expiry date inside SRED track data is left in clear or encrypted; the kernel is told ordinal(). */
public enum P2PEExpiredDateModeEnum {
    PLAIN,
    ENCRYPTED
}
