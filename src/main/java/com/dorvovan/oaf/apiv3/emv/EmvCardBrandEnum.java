package com.dorvovan.oaf.apiv3.emv;

/**
 * Contactless kernels by brand; the ordinal is the kernel's brand number.
 */
public enum EmvCardBrandEnum {
    VISA,
    MASTERCARD,
    AMEX,
    DISCOVER,
    JCB,
    UNIONPAY,
    RUPAY,
    PURE
}
