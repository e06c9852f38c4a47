package com.pos.device.emv;

/**
 * The start-up parameters of the EMV kernel.
 */
public class CoreParam {
}
