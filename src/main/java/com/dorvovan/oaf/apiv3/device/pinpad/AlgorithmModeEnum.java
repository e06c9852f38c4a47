package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * Key algorithm of the PIN pad calls.
 */
public enum AlgorithmModeEnum {
    DES,
    SM4,
    AES,
    DUKPT
}
