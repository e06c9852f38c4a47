package com.dorvovan.oaf.apiv3.device.pinpad;

public enum MacAlgorithmModeEnum {
    ECB,
    CBC,
    X919,
    MAC9606,
    AES_CMAC
}
