package com.dorvovan.oaf.apiv3.emv;

public enum EmvContactlessCardTypeEnum {
    CARD_TYPE_NA,
    CARD_TYPE_PHYSICALCARD,
    CARD_TYPE_MOBILE
}
