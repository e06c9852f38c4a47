package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * DUKPT key variant: request or response.
 */
public enum DukptKeyModeEnum {
    REQUEST,
    RESPONSE
}
