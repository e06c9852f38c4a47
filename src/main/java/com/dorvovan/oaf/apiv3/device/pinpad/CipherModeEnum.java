package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * Block cipher mode; OWF2 is the one-way function of NETS session keys.
 */
public enum CipherModeEnum {
    ECB,
    CBC,
    OWF2
}
