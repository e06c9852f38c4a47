package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * Algorithm of the key that decrypts a loaded key (the ordinal is sent).
 */
public enum DecryptKeyAlgorithmEnum {
    DES,
    AES
}
