package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * Cipher of a key sent under a transport key (the ordinal is sent).
 */
public enum CipherTypeEnum {
    TDES,
    AES
}
