package cardsim;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in hardware: a CPU card with the FM1208 file system (FMCOS commands). The MF (3F00)
 * holds one key file and elementary files: transparent (type 0x28, 0xA8 with line MAC, 0xE8) and
 * record files (0x2A fixed, 0x2E cyclic, 0x2C variable). Keys are added with 80 D4 01 id (type,
 * use right, change right, next state, error counter, value); VERIFY (PIN, type 0x3A) and EXTERNAL
 * AUTHENTICATE (type 0x39, the last challenge padded with zeros, DES or 3DES ECB) raise the
 * security state to the key's next state. A file's read and write rights (F0 free, Fx state x or
 * above, EF never) are checked against that state; 04 D6 updates carry a retail MAC under the line
 * protection key (type 0x36) from the last challenge. 80 0E deletes everything under the MF.
 */
public class CpuCard extends IsoDepCard {

	static final class Ef {
		int type, size, readRight, writeRight, recordLength, recordCount;
		byte[] data;
		final List<byte[]> records = new ArrayList<>();
	}

	static final class Key {
		int type, id, useRight, changeRight, nextState, tries;
		byte[] value;
	}

	private static final SecureRandom RANDOM = new SecureRandom();

	private final Map<Integer, Ef> files = new LinkedHashMap<>();
	private final List<Key> keys = new ArrayList<>();
	private boolean keyFile;
	private Ef current;
	private int state;
	private byte[] challenge = new byte[0];

	public CpuCard(byte[] uid) {
		super(uid, 0x28);
	}

	@Override
	public byte[] ats() {
		return new byte[]{0x0C, 0x78, (byte) 0x80, 0x70, 0x02, 0x46, 0x4D, 0x31, 0x32, 0x30, 0x38, 0x20};
	}

	@Override
	public byte[] atr() {
		return new byte[]{0x3B, 0x69, 0x00, 0x00, 0x46, 0x4D, 0x31, 0x32, 0x30, 0x38, 0x20, 0x20, 0x20};
	}

	@Override
	protected void reset() {
		state = 0;
		current = null;
		challenge = new byte[0];
	}

	@Override
	public byte[] process(byte[] c) {
		if (c.length < 4)
			return sw(0x6700);
		int cla = c[0] & 0xFF, ins = c[1] & 0xFF, p1 = c[2] & 0xFF, p2 = c[3] & 0xFF;
		int lc = c.length > 5 ? c[4] & 0xFF : 0;
		byte[] data = c.length > 5 ? Arrays.copyOfRange(c, 5, Math.min(c.length, 5 + lc)) : new byte[0];
		int le = c.length == 5 ? c[4] & 0xFF : 0;
		switch ((cla & 0xF0) << 8 | ins) {
			case 0x0084: return getChallenge(le);
			case 0x00A4: return select(data);
			case 0x80E0: return create(p1 << 8 | p2, data);
			case 0x80D4: return writeKey(p2, data);
			case 0x0020: return verify(p2, data);
			case 0x0082: return externalAuth(p2, data);
			case 0x00B0: return bySfi(p1) ? readBinary(p2, le) : readBinary(p1 << 8 | p2, le);
			case 0x00D6: return bySfi(p1) ? updateBinary(cla, c, p2, data) : updateBinary(cla, c, p1 << 8 | p2, data);
			case 0x00B2: return readRecord(p1, p2, le);
			case 0x00DC: return updateRecord(p1, p2, data);
			case 0x00E2: return appendRecord(p2, data);
			case 0x800E: return erase();
			default: return sw(0x6D00);
		}
	}

	private byte[] getChallenge(int le) {
		if (le != 4 && le != 8)
			return sw(0x6700);
		challenge = new byte[le];
		RANDOM.nextBytes(challenge);
		return ok(challenge);
	}

	private byte[] select(byte[] fid) {
		if (fid.length != 2)
			return sw(0x6700);
		int id = (fid[0] & 0xFF) << 8 | (fid[1] & 0xFF);
		if (id == 0x3F00) {
			current = null;
			return ok(new byte[]{0x6F, 0x02, (byte) 0x84, 0x00});
		}
		Ef f = files.get(id);
		if (f == null)
			return sw(0x6A82);
		current = f;
		return sw(0x9000);
	}

	private byte[] create(int fid, byte[] d) {
		if (d.length < 7)
			return sw(0x6700);
		if (files.containsKey(fid) || (d[0] == 0x3F && keyFile))
			return sw(0x6A86);
		int type = d[0] & 0xFF;
		if (type == 0x3F) {
			keyFile = true;
			return sw(0x9000);
		}
		Ef f = new Ef();
		f.type = type;
		int base = type & 0x3F;
		if (base == 0x28) {
			f.size = (d[1] & 0xFF) << 8 | (d[2] & 0xFF);
			f.data = new byte[f.size];
		} else if (base == 0x2A || base == 0x2E || base == 0x2C) {
			f.recordLength = d[1] & 0xFF;
			f.recordCount = d[2] & 0xFF;
		} else
			return sw(0x6A80);
		f.readRight = d[3] & 0xFF;
		f.writeRight = d[4] & 0xFF;
		files.put(fid, f);
		return sw(0x9000);
	}

	private byte[] writeKey(int id, byte[] d) {
		if (!keyFile)
			return sw(0x6A82);
		if (d.length < 6)
			return sw(0x6700);
		Key k = new Key();
		k.type = d[0] & 0x3F;
		k.id = id;
		k.useRight = d[1] & 0xFF;
		k.changeRight = d[2] & 0xFF;
		k.nextState = d[3] & 0x0F;
		k.tries = (d[4] & 0x0F) == 0 ? 15 : d[4] & 0x0F;
		k.value = Arrays.copyOfRange(d, 5, d.length);
		keys.removeIf(o -> o.type == k.type && o.id == id);
		keys.add(k);
		return sw(0x9000);
	}

	private Key key(int type, int id) {
		for (Key k : keys)
			if (k.type == type && k.id == id)
				return k;
		return null;
	}

	private byte[] verify(int id, byte[] pin) {
		Key k = key(0x3A, id);
		if (k == null)
			return sw(0x6A88);
		if (k.tries == 0)
			return sw(0x6983);
		if (!Arrays.equals(k.value, pin))
			return sw(0x63C0 | --k.tries);
		state = k.nextState;
		return sw(0x9000);
	}

	private byte[] externalAuth(int id, byte[] crypt) {
		Key k = key(0x39, id);
		if (k == null)
			return sw(0x6A88);
		if (challenge.length == 0)
			return sw(0x6984);
		if (k.tries == 0)
			return sw(0x6983);
		byte[] expect = ecb(k.value, Arrays.copyOf(challenge, 8));
		challenge = new byte[0];
		if (!Arrays.equals(expect, crypt))
			return sw(0x63C0 | --k.tries);
		state = k.nextState;
		return sw(0x9000);
	}

	private boolean allowed(int right) {
		return right != 0xEF && state >= (right & 0x0F);
	}

	/** P1 with bit 8 set names a transparent file by its short identifier (FID low 5 bits), which is selected. */
	private boolean bySfi(int p1) {
		if ((p1 & 0x80) == 0)
			return false;
		current = null;
		for (Map.Entry<Integer, Ef> e : files.entrySet())
			if ((e.getKey() & 0x1F) == (p1 & 0x1F) && (e.getValue().type & 0x3F) == 0x28)
				current = e.getValue();
		return true;
	}

	private Ef binary() {
		return current != null && (current.type & 0x3F) == 0x28 ? current : null;
	}

	private byte[] readBinary(int offset, int le) {
		Ef f = binary();
		if (f == null)
			return sw(current == null ? 0x6986 : 0x6981);
		if (!allowed(f.readRight))
			return sw(0x6982);
		int n = le == 0 ? f.size - offset : le;
		if (offset + n > f.size)
			return sw(0x6B00);
		return ok(Arrays.copyOfRange(f.data, offset, offset + n));
	}

	private byte[] updateBinary(int cla, byte[] c, int offset, byte[] d) {
		Ef f = binary();
		if (f == null)
			return sw(current == null ? 0x6986 : 0x6981);
		if (!allowed(f.writeRight))
			return sw(0x6982);
		if ((cla & 0x04) != 0) {
			Key k = key(0x36, 0);
			if (k == null || challenge.length < 4 || d.length < 4)
				return sw(0x6988);
			byte[] iv = Arrays.copyOf(Arrays.copyOf(challenge, 4), 8);
			byte[] head = Arrays.copyOf(c, 5 + d.length - 4);
			challenge = new byte[0];
			if (!Arrays.equals(Arrays.copyOf(retailMac(k.value, iv, head), 4), Arrays.copyOfRange(d, d.length - 4, d.length)))
				return sw(0x6988);
			d = Arrays.copyOf(d, d.length - 4);
		}
		if (offset + d.length > f.size)
			return sw(0x6B00);
		System.arraycopy(d, 0, f.data, offset, d.length);
		return sw(0x9000);
	}

	private Ef recordFile(int p2) {
		int sfi = p2 >> 3;
		for (Map.Entry<Integer, Ef> e : files.entrySet())
			if ((e.getKey() & 0x1F) == sfi && (e.getValue().type & 0x3F) != 0x28)
				return e.getValue();
		return null;
	}

	private byte[] readRecord(int no, int p2, int le) {
		Ef f = recordFile(p2);
		if (f == null)
			return sw(0x6A82);
		if (!allowed(f.readRight))
			return sw(0x6982);
		if (no == 0 || no > f.records.size())
			return sw(0x6A83);
		byte[] r = f.records.get(no - 1);
		return ok(le == 0 || le >= r.length ? r : Arrays.copyOf(r, le));
	}

	private byte[] updateRecord(int no, int p2, byte[] d) {
		Ef f = recordFile(p2);
		if (f == null)
			return sw(0x6A82);
		if (!allowed(f.writeRight))
			return sw(0x6982);
		if (no == 0 || no > f.records.size())
			return sw(0x6A83);
		if ((f.type & 0x3F) != 0x2C && d.length != f.recordLength)
			return sw(0x6700);
		f.records.set(no - 1, d);
		return sw(0x9000);
	}

	private byte[] appendRecord(int p2, byte[] d) {
		Ef f = recordFile(p2);
		if (f == null)
			return sw(0x6A82);
		if (!allowed(f.writeRight))
			return sw(0x6982);
		if ((f.type & 0x3F) != 0x2C && d.length != f.recordLength)
			return sw(0x6700);
		if (f.records.size() >= f.recordCount) {
			if ((f.type & 0x3F) != 0x2E)
				return sw(0x6A84);
			f.records.remove(f.records.size() - 1);
		}
		// a cyclic file keeps the newest record as record 1
		f.records.add((f.type & 0x3F) == 0x2E ? 0 : f.records.size(), d);
		return sw(0x9000);
	}

	private byte[] erase() {
		files.clear();
		keys.clear();
		keyFile = false;
		current = null;
		state = 0;
		return sw(0x9000);
	}

	static byte[] ecb(byte[] key, byte[] in) {
		byte[] k = new byte[24];
		for (int i = 0; i < 24; i++)
			k[i] = key[i % key.length];
		try {
			javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DESede/ECB/NoPadding");
			c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(k, "DESede"));
			return c.doFinal(in);
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** ISO 9797-1 algorithm 3 over data padded with 0x80 and zeros, from iv. */
	static byte[] retailMac(byte[] key16, byte[] iv, byte[] data) {
		byte[] in = Arrays.copyOf(data, (data.length / 8 + 1) * 8);
		in[data.length] = (byte) 0x80;
		byte[] left = Arrays.copyOf(key16, 8);
		byte[] x = iv.clone();
		for (int b = 0; b < in.length; b += 8) {
			for (int i = 0; i < 8; i++)
				x[i] ^= in[b + i];
			x = b + 8 < in.length ? ecb(left, x) : ecb(key16, x);
		}
		return x;
	}

	private static byte[] ok(byte[] data) {
		byte[] r = Arrays.copyOf(data, data.length + 2);
		r[data.length] = (byte) 0x90;
		return r;
	}

	private static byte[] sw(int sw) {
		return new byte[]{(byte) (sw >> 8), (byte) sw};
	}
}
