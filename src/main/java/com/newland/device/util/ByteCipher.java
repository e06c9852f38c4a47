package com.newland.device.util;

/**
 * Part of the code's hidden-data layer: its transformation is not given here, so the bytes are
 * left as they are. Its one caller (LocalSocketChannel.drainInput) discards the bytes anyway.
 */
public class ByteCipher {
    public static void convert(byte[] buffer) {
    }
}
