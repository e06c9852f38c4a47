package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * Type of a transport key (the ordinal is sent).
 */
public enum TransportKeyTypeEnum {
    TDES,
    AES
}
