package com.pos.device.ped;

/**
 * The format a PIN block is built in.
 */
public class PinBlockFormat {
}
