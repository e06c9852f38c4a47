package com.dorvovan.oaf.apiv3.hsm.p2pe;

/** Block cipher mode of SRED data encryption; the kernel is told ordinal(). */
public enum P2PECipherModeEnum {
    ECB,
    CBC
}
