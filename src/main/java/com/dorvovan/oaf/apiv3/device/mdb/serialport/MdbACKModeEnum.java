package com.dorvovan.oaf.apiv3.device.mdb.serialport;

/**
 * Who acknowledges MDB frames: the MDB kernel, or the app.
 */
public enum MdbACKModeEnum {
    ACK_RESPONSE_KERNEL,
    ACK_RESPONSE_APP
}
