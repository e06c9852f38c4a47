package com.dorvovan.oaf.apiv3.device.pinpad;

public enum WorkKeyTypeEnum {
    MACKEY,
    PINKEY,
    TDKEY,
    ENCRYPTIONKEY
}
