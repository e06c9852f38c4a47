package com.common.standin;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Stand-in for the operating system of a processor (CPU) smart card, contact or contactless: one
 * application, selected by its AID, holding one transparent file. It answers SELECT, GET
 * CHALLENGE, READ BINARY and UPDATE BINARY as ISO 7816-4 says, and every other command with the
 * status word for an unknown instruction.
 */
public final class CardOs {
	private static final SecureRandom random = new SecureRandom();
	private final byte[] aid;
	private final byte[] file;
	private boolean selected;

	public CardOs(byte[] aid, byte[] file) {
		this.aid = aid.clone();
		this.file = file.clone();
	}

	/** Power-up or field reset: nothing selected. */
	public void reset() {
		selected = false;
	}

	public byte[] transmit(byte[] apdu) {
		if (apdu == null || apdu.length < 4) {
			return sw(0x67, 0x00);
		}
		int cla = apdu[0] & 0xFF;
		int ins = apdu[1] & 0xFF;
		int p1 = apdu[2] & 0xFF;
		int p2 = apdu[3] & 0xFF;
		if (cla != 0x00 && cla != 0x80) {
			return sw(0x6E, 0x00);
		}
		int lc = apdu.length > 5 ? apdu[4] & 0xFF : 0;
		int le = apdu.length == 5 ? apdu[4] & 0xFF : 0;
		if (apdu.length > 5 && apdu.length < 5 + lc) {
			return sw(0x67, 0x00);
		}
		byte[] data = Arrays.copyOfRange(apdu, Math.min(5, apdu.length), Math.min(5 + lc, apdu.length));
		switch (ins) {
			case 0xA4:
				if (p1 == 0x04 && Arrays.equals(data, aid)) {
					selected = true;
					byte[] fci = new byte[4 + aid.length];
					fci[0] = 0x6F;
					fci[1] = (byte) (aid.length + 2);
					fci[2] = (byte) 0x84;
					fci[3] = (byte) aid.length;
					System.arraycopy(aid, 0, fci, 4, aid.length);
					return ok(fci);
				}
				if (p1 == 0x00 && data.length == 2 && data[0] == 0x3F && data[1] == 0x00) {
					selected = false;
					return sw(0x90, 0x00);
				}
				return sw(0x6A, 0x82);
			case 0x84:
				byte[] challenge = new byte[le == 0 ? 8 : le];
				random.nextBytes(challenge);
				return ok(challenge);
			case 0xB0: {
				if (!selected) {
					return sw(0x69, 0x86);
				}
				int offset = p1 << 8 | p2;
				if (offset >= file.length) {
					return sw(0x6B, 0x00);
				}
				int count = le == 0 ? file.length - offset : Math.min(le, file.length - offset);
				return ok(Arrays.copyOfRange(file, offset, offset + count));
			}
			case 0xD6: {
				if (!selected) {
					return sw(0x69, 0x86);
				}
				int offset = p1 << 8 | p2;
				if (offset + data.length > file.length) {
					return sw(0x6B, 0x00);
				}
				System.arraycopy(data, 0, file, offset, data.length);
				return sw(0x90, 0x00);
			}
			default:
				return sw(0x6D, 0x00);
		}
	}

	private static byte[] ok(byte[] data) {
		byte[] out = Arrays.copyOf(data, data.length + 2);
		out[data.length] = (byte) 0x90;
		return out;
	}

	private static byte[] sw(int sw1, int sw2) {
		return new byte[]{(byte) sw1, (byte) sw2};
	}
}
