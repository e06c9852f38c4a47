package com.newland.device;

/**
 * State of the link to the K21 secure processor, as the controller last saw it.
 */
public enum DeviceState {
    DIS_CONNECTED,
    CONNECT_FAILED,
    SECURITY_ATTACK,
    PREPARED,
    BUSY,
    BUSY_IN_TRANSACTION,
    HOLD_TRANSACTION,
    CMD_INVOKE
}
