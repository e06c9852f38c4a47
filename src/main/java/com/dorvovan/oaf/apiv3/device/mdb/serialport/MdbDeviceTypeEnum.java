package com.dorvovan.oaf.apiv3.device.mdb.serialport;

/**
 * The peripheral role the terminal takes on the MDB bus.
 */
public enum MdbDeviceTypeEnum {
    CASHLESS_DEVICE_1,
    CASHLESS_DEVICE_2,
    COIN_CHANGER,
    BILL_VALIDATOR
}
