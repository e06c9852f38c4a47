package com.dorvovan.oaf.apiv3.emv;

/**
 * Why a qPBOC transaction stopped, in the kernel's numbering.
 */
public enum QpbocErrCodeEnum {
    QPBOC_OK,
    QPBOC_CARD_EXPIRED,
    QPBOC_CARD_BLACKLISTED,
    QPBOC_INSUFFICIENT_BALANCE,
    QPBOC_DECLINED
}
