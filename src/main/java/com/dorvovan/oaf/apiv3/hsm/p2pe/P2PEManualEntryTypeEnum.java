package com.dorvovan.oaf.apiv3.hsm.p2pe;

public enum P2PEManualEntryTypeEnum {
    CARD_NUMBER,
    EXPIRE_DATE,
    CVV
}
