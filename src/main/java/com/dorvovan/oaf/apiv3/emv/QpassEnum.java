package com.dorvovan.oaf.apiv3.emv;

/**
 * Contactless schemes allowed in a quick pass.
 */
public enum QpassEnum {
    QPBOC,
    PAYWAVE,
    PAYPASS,
    AMEX,
    DISCOVER,
    JCB
}
