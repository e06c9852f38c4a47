package com.huawei.hms.support.api.safetydetect.impl;

/**
 * Stand-in for the safety-detect SDK's byte codec: hex text to bytes.
 */
public final class BytesCodec {

	private BytesCodec() {
	}

	/** Hex text (two digits a byte) to bytes; an odd length or a non-hex digit gives an empty array. */
	public static byte[] decode(String hex) {
		if (hex == null || hex.length() % 2 != 0)
			return new byte[0];
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			int hi = Character.digit(hex.charAt(2 * i), 16), lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0)
				return new byte[0];
			out[i] = (byte) (hi << 4 | lo);
		}
		return out;
	}
}
