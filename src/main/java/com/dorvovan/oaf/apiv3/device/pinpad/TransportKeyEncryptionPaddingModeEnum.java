package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * RSA padding of a transport key (the ordinal is sent).
 */
public enum TransportKeyEncryptionPaddingModeEnum {
    PKCS1,
    OAEP
}
