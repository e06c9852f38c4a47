package com.newland.ndk.struct;

/**
 * Stand-in for the terminal's native security library's RSA public key structure: key size in
 * bits, modulus and exponent.
 */
public class ST_SEC_RSA_KEY {
    public int usBits;
    public byte[] sModulus;
    public byte[] sExponent;
}
