package com.common.standin;

import java.util.Arrays;

/**
 * Stand-in for a card in a contact slot: a processor card (an ATR and a CardOs), an SLE4442 or
 * SLE4428 memory card (main memory written only after the programmable security code was
 * presented, with an error counter that locks the card after too many wrong codes, and on the
 * 4442 the write-protected first 32 bytes), or an AT24Cxx EEPROM card.
 */
public final class ContactCard {
	public enum Kind { CPU, SLE4442, SLE4428, AT24C }

	public final Kind kind;
	private final byte[] atr;
	private final CardOs os;
	private final byte[] memory;
	private final boolean[] protectedBytes;
	private byte[] psc;
	private int errorCounter;
	private boolean verified;

	private ContactCard(Kind kind, byte[] atr, CardOs os, int size, byte[] psc, int tries) {
		this.kind = kind;
		this.atr = atr;
		this.os = os;
		this.memory = new byte[size];
		Arrays.fill(memory, (byte) 0xFF);
		this.protectedBytes = new boolean[size];
		this.psc = psc;
		this.errorCounter = tries;
	}

	public static ContactCard cpu(byte[] atr, CardOs os) {
		return new ContactCard(Kind.CPU, atr.clone(), os, 0, null, 0);
	}

	/** An SLE4442 with transport code FF FF FF; its first 32 bytes are protected once written. */
	public static ContactCard sle4442() {
		ContactCard card = new ContactCard(Kind.SLE4442, new byte[]{(byte) 0xA2, 0x13, 0x10, (byte) 0x91}, null, 256,
				new byte[]{-1, -1, -1}, 3);
		System.arraycopy(card.atr, 0, card.memory, 0, 4);
		Arrays.fill(card.protectedBytes, 0, 4, true);
		return card;
	}

	public static ContactCard sle4428() {
		return new ContactCard(Kind.SLE4428, new byte[]{(byte) 0x92, 0x23, 0x10, (byte) 0x91}, null, 1024,
				new byte[]{-1, -1}, 8);
	}

	public static ContactCard at24c(int size) {
		return new ContactCard(Kind.AT24C, new byte[0], null, size, null, 0);
	}

	public byte[] atr() {
		return atr.clone();
	}

	public void powerUp() {
		verified = false;
		if (os != null) {
			os.reset();
		}
	}

	public byte[] transmit(byte[] apdu) {
		return os == null ? null : os.transmit(apdu);
	}

	public synchronized byte[] read(int address, int length) {
		if (address < 0 || length < 0 || address + length > memory.length) {
			throw new IllegalArgumentException("InvalidParameter: " + address + "+" + length);
		}
		return Arrays.copyOfRange(memory, address, address + length);
	}

	/** A memory card takes writes only after its code was presented; AT24Cxx always. */
	public synchronized boolean write(int address, byte[] data) {
		if (data == null || address < 0 || address + data.length > memory.length) {
			throw new IllegalArgumentException("InvalidParameter: " + address);
		}
		if (kind != Kind.AT24C && !verified) {
			return false;
		}
		for (int i = 0; i < data.length; i++) {
			if (!protectedBytes[address + i]) {
				memory[address + i] = data[i];
			}
		}
		return true;
	}

	/** Presents the security code; a wrong one costs a try, none left locks the card. */
	public synchronized boolean verify(byte[] code) {
		if (psc == null || errorCounter == 0 || code == null) {
			return false;
		}
		if (Arrays.equals(code, psc)) {
			verified = true;
			errorCounter = kind == Kind.SLE4442 ? 3 : 8;
			return true;
		}
		errorCounter--;
		return false;
	}

	public synchronized boolean changeCode(byte[] code) {
		if (!verified || code == null || code.length != psc.length) {
			return false;
		}
		psc = code.clone();
		return true;
	}

	public synchronized int triesLeft() {
		return errorCounter;
	}

	/** SLE4442 protection memory: 32 bits, a 0 bit for each protected byte of the first 32. */
	public synchronized byte[] protectionBits() {
		byte[] bits = new byte[4];
		for (int i = 0; i < 32; i++) {
			if (!protectedBytes[i]) {
				bits[i / 8] |= (byte) (1 << (i % 8));
			}
		}
		return bits;
	}

	/** Write-protects a byte among the first 32 of an SLE4442 (needs the code presented). */
	public synchronized boolean protect(int address) {
		if (kind != Kind.SLE4442 || !verified || address < 0 || address >= 32) {
			return false;
		}
		protectedBytes[address] = true;
		return true;
	}
}
