package com.dorvovan.oaf.apiv3.device.mdb.serialport;

/**
 * The terminal as bus master (VMC side) or as slave peripheral.
 */
public enum MdbModeEnum {
    MDB_MODE_MASTER,
    MDB_MODE_SLAVE
}
