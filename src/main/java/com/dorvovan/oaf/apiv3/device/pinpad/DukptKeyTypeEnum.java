package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * The key loaded: the initial key (IPEK) or the base derivation key.
 */
public enum DukptKeyTypeEnum {
    IPEK,
    BDK
}
