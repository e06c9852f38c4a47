package com.dorvovan.oaf.apiv3.emv;

public enum BancomatSwitchInterfaceEnum {
    ENUM_UNKNOW,
    ENUM_GPO,
    ENUM_TERMINAL
}
