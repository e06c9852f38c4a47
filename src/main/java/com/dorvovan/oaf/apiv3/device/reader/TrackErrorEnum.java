package com.dorvovan.oaf.apiv3.device.reader;

public enum TrackErrorEnum {
    READ_ERROR,
    PARITY_ERROR,
    LRC_ERROR,
    NO_STRIPE,
    OTHER_ERROR
}
