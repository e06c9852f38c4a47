package com.dorvovan.oaf.apiv3.device;

/**
 * How card data came in under SRED: swiped or typed.
 */
public enum P2PECardEntryModeEnum {
    MODE_MSR,
    MODE_MANUAL
}
