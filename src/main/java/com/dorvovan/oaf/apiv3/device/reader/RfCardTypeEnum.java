package com.dorvovan.oaf.apiv3.device.reader;

public enum RfCardTypeEnum {
    TYPE_A_CPU,
    TYPE_B_CPU,
    FELICA,
    ULTRALIGHT,
    S50,
    S70,
    S50_PRO,
    S70_PRO,
    CARD_TYPE_B_SRT512,
    CARD_TYPE_B_CTS512,
    MEMORY_OTHER
}
