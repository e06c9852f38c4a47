package com.dorvovan.oaf.apiv3.card.mifare;

/**
 * DESFire key types.
 */
public enum KeyTypeEnum {
    TDES,
    TDES_192,
    AES
}
