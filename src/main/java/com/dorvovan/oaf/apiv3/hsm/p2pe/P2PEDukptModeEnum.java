package com.dorvovan.oaf.apiv3.hsm.p2pe;

/**
 * DUKPT key variant for SRED data: TDES request or response, AES encryption or both-way key.
 */
public enum P2PEDukptModeEnum {
    DES_REQUEST_MODE,
    DES_RESPONSE_MODE,
    AES_USAGE_DATA_ENC_MODE,
    AES_USAGE_DATA_BOTH_MODE
}
