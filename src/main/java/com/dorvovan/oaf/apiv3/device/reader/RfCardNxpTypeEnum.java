package com.dorvovan.oaf.apiv3.device.reader;

public enum RfCardNxpTypeEnum {
    TYPE_A_CPU,
    Desfire,
    MifareUltralight,
    MifareMini,
    MifareClassic1K,
    MifareClassic4K,
    MifarePlus,
    PaymentCard
}
