package cardsim;

import java.util.Arrays;

/**
 * Stand-in hardware: a Mifare Classic 1K card. 16 sectors of 4 blocks; each sector trailer holds
 * key A, the access bits and key B (transport keys FF FF FF FF FF FF). A block is read or written
 * after an authentication of its sector with either key; key A reads back as zeros. Value blocks
 * hold value, ~value, value and address, ~address, address, ~address; increment, decrement and
 * restore load the transfer buffer, and transfer writes it to a block.
 */
public class MifareClassic extends Card {

	private final byte[][] blocks = new byte[64][16];
	private int authSector = -1;
	private Integer transferBuffer;

	public MifareClassic(byte[] uid) {
		super(uid, new byte[]{0x04, 0x00}, 0x08);
		byte bcc = 0;
		for (int i = 0; i < 4; i++) {
			blocks[0][i] = uid[i];
			bcc ^= uid[i];
		}
		blocks[0][4] = bcc;
		blocks[0][5] = 0x08;
		blocks[0][6] = 0x04;
		for (int s = 0; s < 16; s++)
			blocks[s * 4 + 3] = trailer(new byte[]{-1, -1, -1, -1, -1, -1}, new byte[]{-1, -1, -1, -1, -1, -1});
	}

	/** A sector trailer with the transport access bits FF 07 80 69. */
	public static byte[] trailer(byte[] keyA, byte[] keyB) {
		byte[] t = new byte[16];
		System.arraycopy(keyA, 0, t, 0, 6);
		t[6] = (byte) 0xFF;
		t[7] = 0x07;
		t[8] = (byte) 0x80;
		t[9] = 0x69;
		System.arraycopy(keyB, 0, t, 10, 6);
		return t;
	}

	@Override
	protected void reset() {
		authSector = -1;
		transferBuffer = null;
	}

	public boolean authenticate(int sector, boolean keyB, byte[] key) {
		authSector = -1;
		if (sector < 0 || sector >= 16)
			return false;
		byte[] t = blocks[sector * 4 + 3];
		if (!Arrays.equals(Arrays.copyOfRange(t, keyB ? 10 : 0, keyB ? 16 : 6), Arrays.copyOf(key, 6)))
			return false;
		authSector = sector;
		return true;
	}

	private boolean allowed(int block) {
		return block >= 0 && block < 64 && block / 4 == authSector;
	}

	public byte[] read(int block) {
		if (!allowed(block))
			return null;
		byte[] b = blocks[block].clone();
		if (block % 4 == 3)
			Arrays.fill(b, 0, 6, (byte) 0);
		return b;
	}

	public boolean write(int block, byte[] data) {
		if (!allowed(block) || block == 0)
			return false;
		blocks[block] = Arrays.copyOf(data, 16);
		return true;
	}

	/** The value of a value block, or null when the block is not in value format. */
	private Integer value(int block) {
		byte[] b = blocks[block];
		int v = le(b, 0), inv = le(b, 4), v2 = le(b, 8);
		if (v != v2 || v != ~inv || b[12] != b[14] || b[13] != b[15] || (b[12] ^ b[13]) != (byte) 0xFF)
			return null;
		return v;
	}

	/** Adds delta (negative to decrement) to the block's value into the transfer buffer. */
	public boolean change(int block, long delta) {
		if (!allowed(block) || value(block) == null)
			return false;
		long r = value(block) + delta;
		if (r > Integer.MAX_VALUE || r < Integer.MIN_VALUE)
			return false;
		transferBuffer = (int) r;
		return true;
	}

	public boolean restore(int block) {
		return change(block, 0);
	}

	public boolean transfer(int block) {
		if (!allowed(block) || transferBuffer == null || block % 4 == 3)
			return false;
		byte addr = value(block) != null ? blocks[block][12] : (byte) block;
		blocks[block] = simpos.SimMifare.valueBlock(transferBuffer, addr);
		transferBuffer = null;
		return true;
	}

	static int le(byte[] b, int off) {
		return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8 | (b[off + 2] & 0xFF) << 16 | (b[off + 3] & 0xFF) << 24;
	}
}
