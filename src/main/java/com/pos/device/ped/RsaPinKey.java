package com.pos.device.ped;

/**
 * The card's RSA key that an enciphered offline PIN is sent under.
 */
public class RsaPinKey {
}
