package com.newland.sdk.module.serialport;

/**
 * Serial speeds of the PIN pad port.
 */
public enum Baudrate {
    BPS_9600(9600),
    BPS_19200(19200),
    BPS_38400(38400),
    BPS_57600(57600),
    BPS_115200(115200);

    private final int value;

    Baudrate(int value) {
        this.value = value;
    }

    public int toValue() {
        return value;
    }
}
