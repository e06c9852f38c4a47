package com.pos.device.emv;

/**
 * A certification authority public key of the EMV kernel.
 */
public class CAPublicKey {
}
