package com.dorvovan.oaf.apiv3.device.mdb.serialport;

/**
 * Bus capture log off or on (the ordinal is sent).
 */
public enum MdbCaptureLogEnum {
    CAPTURE_LOG_OFF,
    CAPTURE_LOG_ON
}
