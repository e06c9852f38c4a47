package com.dorvovan.oaf.apiv3.device.mdb.serialport;

/**
 * MDB kernel log level (the ordinal is sent).
 */
public enum MdbLogLevelEnum {
    LOG_OFF,
    LOG_ERROR,
    LOG_INFO,
    LOG_DEBUG
}
