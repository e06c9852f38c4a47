package com.common.standin;

import java.util.Arrays;

/**
 * Stand-in for the contactless card in a reader's field: either a Mifare Classic 1K card (16
 * sectors of 4 blocks of 16 bytes, each sector closed by a trailer with key A, access bits and
 * key B, read and written only after authenticating to the sector, value blocks in the card's
 * own value format) or a processor card answering APDUs through a CardOs.
 */
public final class RfCard {
	public static final byte[] DEFAULT_KEY = {-1, -1, -1, -1, -1, -1};
	private static RfCard inField;

	private final byte[] uid;
	private final byte[][] blocks;
	private final CardOs os;
	private int authSector = -1;
	private byte[] transferBuffer;

	private RfCard(byte[] uid, CardOs os) {
		this.uid = uid.clone();
		this.os = os;
		if (os == null) {
			blocks = new byte[64][16];
			System.arraycopy(uid, 0, blocks[0], 0, uid.length);
			byte bcc = 0;
			for (byte b : uid) {
				bcc ^= b;
			}
			blocks[0][uid.length] = bcc;
			for (int sector = 0; sector < 16; sector++) {
				byte[] trailer = blocks[sector * 4 + 3];
				System.arraycopy(DEFAULT_KEY, 0, trailer, 0, 6);
				trailer[6] = (byte) 0xFF;
				trailer[7] = 0x07;
				trailer[8] = (byte) 0x80;
				trailer[9] = 0x69;
				System.arraycopy(DEFAULT_KEY, 0, trailer, 10, 6);
			}
		} else {
			blocks = null;
		}
	}

	/** A Mifare Classic card with transport keys laid on the reader. */
	public static synchronized RfCard presentMifare(byte[] uid) {
		inField = new RfCard(uid, null);
		return inField;
	}

	/** A processor card laid on the reader. */
	public static synchronized RfCard presentCpu(byte[] uid, CardOs os) {
		inField = new RfCard(uid, os);
		return inField;
	}

	public static synchronized void remove() {
		inField = null;
	}

	public static synchronized RfCard inField() {
		return inField;
	}

	public byte[] uid() {
		return uid.clone();
	}

	public boolean isMifare() {
		return os == null;
	}

	public synchronized byte[] transmit(byte[] apdu) {
		return os == null ? null : os.transmit(apdu);
	}

	/** Halted: the card needs authenticating again. */
	public synchronized void halt() {
		authSector = -1;
		transferBuffer = null;
	}

	/** keyType 0 is key A, 1 is key B. */
	public synchronized boolean authenticate(int block, int keyType, byte[] key) {
		authSector = -1;
		if (os != null || block < 0 || block >= 64 || key == null || key.length != 6) {
			return false;
		}
		byte[] trailer = blocks[block / 4 * 4 + 3];
		byte[] stored = Arrays.copyOfRange(trailer, keyType == 0 ? 0 : 10, keyType == 0 ? 6 : 16);
		if (!Arrays.equals(stored, key)) {
			return false;
		}
		authSector = block / 4;
		return true;
	}

	private void authorised(int block) {
		if (os != null || block < 0 || block >= 64 || block / 4 != authSector) {
			throw new IllegalStateException("sector of block " + block + " not authenticated");
		}
	}

	/** A trailer reads back with key A hidden, as the card does. */
	public synchronized byte[] read(int block) {
		authorised(block);
		byte[] data = blocks[block].clone();
		if (block % 4 == 3) {
			Arrays.fill(data, 0, 6, (byte) 0);
		}
		return data;
	}

	public synchronized void write(int block, byte[] data) {
		authorised(block);
		if (block == 0 || data == null || data.length != 16) {
			throw new IllegalArgumentException("block " + block + " cannot take these bytes");
		}
		blocks[block] = data.clone();
	}

	/** Sets key A of the authenticated sector, keeping access bits and key B. */
	public synchronized void changeKeyA(byte[] key) {
		if (authSector < 0) {
			throw new IllegalStateException("no sector authenticated");
		}
		System.arraycopy(key, 0, blocks[authSector * 4 + 3], 0, 6);
	}

	public synchronized void initValue(int block, int value) {
		write(block, simpos.SimMifare.valueBlock(value, block));
	}

	/** The value of a value block, or null when the block does not hold one. */
	public synchronized Integer readValue(int block) {
		authorised(block);
		return valueOf(blocks[block]);
	}

	/** Adds delta (negative to take) to a value block into the transfer buffer. */
	public synchronized boolean change(int block, int delta) {
		Integer value = readValue(block);
		if (value == null || (long) value + delta < 0) {
			return false;
		}
		transferBuffer = simpos.SimMifare.valueBlock(value + delta, block);
		return true;
	}

	/** Copies a value block into the transfer buffer. */
	public synchronized boolean restore(int block) {
		Integer value = readValue(block);
		if (value == null) {
			return false;
		}
		transferBuffer = simpos.SimMifare.valueBlock(value, block);
		return true;
	}

	/** Writes the transfer buffer into a block. */
	public synchronized boolean transfer(int block) {
		authorised(block);
		if (transferBuffer == null || block % 4 == 3) {
			return false;
		}
		byte[] value = transferBuffer.clone();
		value[12] = value[14] = (byte) block;
		value[13] = value[15] = (byte) ~block;
		blocks[block] = value;
		transferBuffer = null;
		return true;
	}

	private static Integer valueOf(byte[] block) {
		for (int i = 0; i < 4; i++) {
			if (block[i] != block[8 + i] || block[i] != (byte) ~block[4 + i]) {
				return null;
			}
		}
		if (block[12] != block[14] || block[13] != block[15] || block[12] != (byte) ~block[13]) {
			return null;
		}
		return (block[0] & 0xFF) | (block[1] & 0xFF) << 8 | (block[2] & 0xFF) << 16 | (block[3] & 0xFF) << 24;
	}

	public static String hex(byte[] data) {
		if (data == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}

	public static byte[] unhex(String text) {
		String clean = text.replace(" ", "");
		if (clean.length() % 2 != 0 || !clean.matches("[0-9a-fA-F]*")) {
			throw new IllegalArgumentException("not hex: " + text);
		}
		byte[] out = new byte[clean.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(clean.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}
}
