package com.dorvovan.oaf.apiv3.hsm.p2pe;

/**
 * SRED key scheme: DUKPT, or master and session keys.
 */
public enum P2PEKeySchemeModeEnum {
    DUKPT,
    MKSK
}
