/*
 * Lists three modes; GoogleSmartTapVasCfg defaults to PAYMENT_MODE_VAS_ONLY.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum GoogleSmartTapVasPaymentMode {

    PAYMENT_MODE_VAS_ONLY,
    PAYMENT_MODE_VAS_AND_PAYMENT,
    PAYMENT_MODE_VAS_OVER_PAYMENT
}
