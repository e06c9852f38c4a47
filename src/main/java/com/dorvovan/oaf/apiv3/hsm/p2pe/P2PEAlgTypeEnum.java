package com.dorvovan.oaf.apiv3.hsm.p2pe;

public enum P2PEAlgTypeEnum {
    TYPE_TDES,
    TYPE_AES128,
    TYPE_AES192,
    TYPE_AES256
}
