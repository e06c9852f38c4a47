package com.dorvovan.oaf.apiv3.emv;

public enum EmvModeEnum {
    EMV,
    MSD,
    LEGACY,
    UNDEF
}
