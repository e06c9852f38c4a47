package com.pos.device.emv;

/**
 * The terminal configuration (MCK) of the EMV kernel.
 */
public class TerminalMckConfigure {
}
