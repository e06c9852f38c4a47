package cardsim;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import simpos.Crypto;

/**
 * Stand-in hardware: a DESFire card in native command mode. Applications (PICC = AID 000000) hold
 * keys (DES/3DES 16 bytes, or AES with the 0x80 bit of the key count) and files: standard and
 * backup data, value, linear and cyclic record files. Legacy authentication (0x0A) gives a DES or
 * 3DES session: MACed data carries a 4-byte CBC-MAC, enciphered data CRC16 + zero padding,
 * deciphered in send mode by the reader side. AES authentication (0xAA) gives an AES session whose
 * plain answers carry an 8-byte CMAC. Backup, value and record changes wait for a commit.
 */
public class Desfire extends IsoDepCard {

	static final int OK = 0x00, NO_CHANGES = 0x0C, ILLEGAL_COMMAND = 0x1C, INTEGRITY = 0x1E, NO_SUCH_KEY = 0x40,
			LENGTH = 0x7E, PERMISSION = 0x9D, PARAMETER = 0x9E, APP_NOT_FOUND = 0xA0, AUTH = 0xAE, MORE = 0xAF,
			BOUNDARY = 0xBE, DUPLICATE = 0xDE, FILE_NOT_FOUND = 0xF0;

	private static final SecureRandom RANDOM = new SecureRandom();

	static final class FileEntry {
		int type, comm, rights;
		byte[] data, backup;
		int lower, upper, value, committedValue, limitedCredit;
		int recordSize, maxRecords, records, committedRecords;
	}

	static final class App {
		int keySettings, maxKeys;
		boolean aes;
		byte[][] keys;
		int[] keyVersions;
		final Map<Integer, FileEntry> files = new LinkedHashMap<>();

		App(int keySettings, int maxKeys) {
			this.keySettings = keySettings;
			this.maxKeys = maxKeys & 0x0F;
			this.aes = (maxKeys & 0x80) != 0;
			keys = new byte[this.maxKeys][16];
			keyVersions = new int[this.maxKeys];
		}
	}

	private final Map<Integer, App> apps = new LinkedHashMap<>();
	private int aid;
	private App app;
	private int authKey = -1;
	private byte[] sessionKey;
	private boolean aesSession;
	private byte[] cmacIv;
	/** A command waiting for its next frame (AF), and what it has gathered so far. */
	private byte[] pending;
	private ByteArrayOutputStream pendingData;
	/** Answer frames still to send on AF. */
	private java.util.ArrayDeque<byte[]> outgoing;
	private int authStep;
	private byte[] rndB;

	public Desfire(byte[] uid7) {
		super(uid7, 0x20);
		apps.put(0, new App(0x0F, 1));
		select(0);
	}

	@Override
	public byte[] ats() {
		return new byte[]{0x06, 0x75, 0x77, (byte) 0x81, 0x02, (byte) 0x80};
	}

	@Override
	public byte[] atr() {
		return new byte[]{0x3B, (byte) 0x81, (byte) 0x80, 0x01, (byte) 0x80, (byte) 0x80};
	}

	@Override
	protected void reset() {
		select(0);
	}

	private void select(int id) {
		aid = id;
		app = apps.get(id);
		authKey = -1;
		sessionKey = null;
		pending = null;
		outgoing = null;
		authStep = 0;
	}

	@Override
	public byte[] process(byte[] c) {
		if (c.length == 0)
			return st(LENGTH);
		int cmd = c[0] & 0xFF;
		if (cmd == MORE) {
			if (authStep != 0)
				return auth2(c);
			if (outgoing != null)
				return nextFrame();
			if (pending != null)
				return continueWrite(c);
			return st(ILLEGAL_COMMAND);
		}
		authStep = 0;
		outgoing = null;
		pending = null;
		if (aesSession && sessionKey != null && cmd != 0x0A && cmd != 0xAA)
			cmacIv = cmac(sessionKey, cmacIv, c);
		switch (cmd) {
			case 0x0A: case 0xAA: return auth1(c, cmd == 0xAA);
			case 0x60: return version();
			case 0x6A: return ids();
			case 0x5A: return selectApp(c);
			case 0x45: return answer(OK, new byte[]{(byte) app.keySettings, (byte) (app.maxKeys | (app.aes ? 0x80 : 0))});
			case 0x64: return keyVersion(c);
			case 0xCA: return createApp(c);
			case 0xDA: return deleteApp(c);
			case 0x54: return changeKeySettings(c);
			case 0xC4: return changeKey(c);
			case 0x6F: return fileIds();
			case 0xF5: return fileSettings(c);
			case 0x5F: return changeFileSettings(c);
			case 0xCD: case 0xCB: return createDataFile(c, cmd == 0xCB ? 1 : 0);
			case 0xCC: return createValueFile(c);
			case 0xC1: case 0xC0: return createRecordFile(c, cmd == 0xC1 ? 3 : 4);
			case 0xDF: return deleteFile(c);
			case 0x3D: case 0x3B: return write(c);
			case 0xBD: case 0xBB: return read(c);
			case 0x6C: return getValue(c);
			case 0x0C: case 0xDC: return credit(c, cmd == 0x0C);
			case 0xEB: return clearRecords(c);
			case 0xC7: return commit(true);
			case 0xA7: return commit(false);
			case 0xFC: return format();
			default: return st(ILLEGAL_COMMAND);
		}
	}

	// ---------------------------------------------------------------- authentication

	private byte[] auth1(byte[] c, boolean aes) {
		int keyNo = c.length > 1 ? c[1] & 0xFF : 0;
		sessionKey = null;
		authKey = -1;
		if (keyNo >= app.maxKeys)
			return st(NO_SUCH_KEY);
		if (aes != app.aes)
			return st(AUTH);
		rndB = new byte[aes ? 16 : 8];
		RANDOM.nextBytes(rndB);
		byte[] key = app.keys[keyNo];
		authStep = keyNo + 1;
		aesSession = aes;
		byte[] enc = aes ? aes(key, new byte[16], rndB, true) : ecb3(key, rndB, true);
		cmacIv = enc;
		return answer(MORE, enc);
	}

	private byte[] auth2(byte[] c) {
		int keyNo = authStep - 1;
		authStep = 0;
		byte[] key = app.keys[keyNo];
		byte[] in = Arrays.copyOfRange(c, 1, c.length);
		int n = rndB.length;
		if (in.length != 2 * n)
			return st(LENGTH);
		byte[] plain = aesSession ? aes(key, cmacIv, in, false) : recvDecipher(key, in);
		byte[] rndA = Arrays.copyOf(plain, n);
		if (!Arrays.equals(Arrays.copyOfRange(plain, n, 2 * n), rotl(rndB)))
			return st(AUTH);
		byte[] resp = aesSession ? aes(key, Arrays.copyOfRange(in, n, 2 * n), rotl(rndA), true) : ecb3(key, rotl(rndA), true);
		authKey = keyNo;
		if (aesSession) {
			sessionKey = cat(Arrays.copyOf(rndA, 4), Arrays.copyOf(rndB, 4), Arrays.copyOfRange(rndA, 12, 16), Arrays.copyOfRange(rndB, 12, 16));
			cmacIv = new byte[16];
		} else if (Arrays.equals(Arrays.copyOf(key, 8), Arrays.copyOfRange(key, 8, 16))) {
			byte[] k = cat(Arrays.copyOf(rndA, 4), Arrays.copyOf(rndB, 4));
			sessionKey = cat(k, k);
		} else {
			sessionKey = cat(Arrays.copyOf(rndA, 4), Arrays.copyOf(rndB, 4), Arrays.copyOfRange(rndA, 4, 8), Arrays.copyOfRange(rndB, 4, 8));
		}
		byte[] out = new byte[1 + resp.length];
		System.arraycopy(resp, 0, out, 1, resp.length);
		return out;
	}

	private boolean master() {
		return authKey == 0;
	}

	/** Access for a right nibble: E free, F never, otherwise that key must be authenticated. */
	private boolean granted(int right) {
		return right == 0xE || (right != 0xF && authKey == right);
	}

	// ---------------------------------------------------------------- card and application level

	private byte[] version() {
		byte[] hw = {0x04, 0x01, 0x01, 0x01, 0x00, 0x18, 0x05};
		byte[] sw = {0x04, 0x01, 0x01, 0x01, 0x04, 0x18, 0x05};
		byte[] id = cat(uid, new byte[]{0x12, 0x34, 0x56, 0x78, 0x00, 0x21, 0x24});
		return frames(hw, sw, id);
	}

	private byte[] nextFrame() {
		byte[] frame = outgoing.poll();
		if (outgoing.isEmpty())
			outgoing = null;
		return answer(outgoing == null ? OK : MORE, frame);
	}

	/** Sends the first frame now and keeps the rest for AF requests. */
	private byte[] frames(byte[]... parts) {
		outgoing = new java.util.ArrayDeque<>(Arrays.asList(parts).subList(1, parts.length));
		if (outgoing.isEmpty()) {
			outgoing = null;
			return answer(OK, parts[0]);
		}
		return answer(MORE, parts[0]);
	}

	private byte[] ids() {
		if (aid != 0)
			return st(PERMISSION);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int id : apps.keySet())
			if (id != 0) {
				out.write(id);
				out.write(id >> 8);
				out.write(id >> 16);
			}
		return answer(OK, out.toByteArray());
	}

	private byte[] selectApp(byte[] c) {
		if (c.length != 4)
			return st(LENGTH);
		int id = le(c, 1, 3);
		if (!apps.containsKey(id))
			return st(APP_NOT_FOUND);
		select(id);
		return st(OK);
	}

	private byte[] keyVersion(byte[] c) {
		int k = c.length > 1 ? c[1] & 0xFF : 0;
		if (k >= app.maxKeys)
			return st(NO_SUCH_KEY);
		return answer(OK, new byte[]{(byte) app.keyVersions[k]});
	}

	private byte[] createApp(byte[] c) {
		if (aid != 0)
			return st(PERMISSION);
		if (c.length != 6)
			return st(LENGTH);
		if ((app.keySettings & 0x04) == 0 && !master())
			return st(PERMISSION);
		int id = le(c, 1, 3);
		if (apps.containsKey(id))
			return st(DUPLICATE);
		if ((c[5] & 0x0F) == 0 || (c[5] & 0x0F) > 14)
			return st(PARAMETER);
		apps.put(id, new App(c[4] & 0xFF, c[5] & 0xFF));
		return st(OK);
	}

	private byte[] deleteApp(byte[] c) {
		if (c.length != 4)
			return st(LENGTH);
		int id = le(c, 1, 3);
		if (!apps.containsKey(id) || id == 0)
			return st(APP_NOT_FOUND);
		boolean ownMaster = aid == id && master();
		if (!(aid == 0 && (master() || (app.keySettings & 0x04) != 0)) && !ownMaster)
			return st(PERMISSION);
		apps.remove(id);
		if (aid == id)
			select(0);
		return st(OK);
	}

	private byte[] changeKeySettings(byte[] c) {
		if (!master() || (app.keySettings & 0x08) == 0)
			return st(PERMISSION);
		if (c.length != 9)
			return st(LENGTH);
		byte[] p = recvDecipher(sessionKey, Arrays.copyOfRange(c, 1, 9));
		if (!Arrays.equals(crc16(p, 1), Arrays.copyOfRange(p, 1, 3)))
			return st(INTEGRITY);
		app.keySettings = p[0] & 0xFF;
		return st(OK);
	}

	private byte[] changeKey(byte[] c) {
		int keyNo = c.length > 1 ? c[1] & 0x0F : 0;
		if (authKey < 0)
			return st(AUTH);
		if (app.aes)
			return st(ILLEGAL_COMMAND); // AES key changes are not simulated
		if (keyNo >= app.maxKeys)
			return st(NO_SUCH_KEY);
		int change = app.keySettings >> 4;
		boolean same = keyNo == authKey;
		if (!same && !(change == 0 && master()) && !(change < 0xE && change != 0 && authKey == change))
			return st(PERMISSION);
		if (c.length != 26)
			return st(LENGTH);
		byte[] p = recvDecipher(sessionKey, Arrays.copyOfRange(c, 2, 26));
		byte[] key;
		if (same) {
			key = Arrays.copyOf(p, 16);
			if (!Arrays.equals(crc16(key, 16), Arrays.copyOfRange(p, 16, 18)))
				return st(INTEGRITY);
		} else {
			byte[] x = Arrays.copyOf(p, 16);
			if (!Arrays.equals(crc16(x, 16), Arrays.copyOfRange(p, 16, 18)))
				return st(INTEGRITY);
			key = xor(x, app.keys[keyNo]);
			if (!Arrays.equals(crc16(key, 16), Arrays.copyOfRange(p, 18, 20)))
				return st(INTEGRITY);
		}
		app.keys[keyNo] = key;
		if (same) {
			authKey = -1;
			sessionKey = null;
		}
		return st(OK);
	}

	private byte[] format() {
		if (aid != 0 || !master())
			return st(PERMISSION);
		App picc = apps.get(0);
		apps.clear();
		apps.put(0, picc);
		return st(OK);
	}

	// ---------------------------------------------------------------- files

	private FileEntry file(byte[] c) {
		return c.length > 1 && app != null ? app.files.get(c[1] & 0xFF) : null;
	}

	private byte[] fileIds() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int id : app.files.keySet())
			out.write(id);
		return answer(OK, out.toByteArray());
	}

	private byte[] fileSettings(byte[] c) {
		FileEntry f = file(c);
		if (f == null)
			return st(FILE_NOT_FOUND);
		byte[] head = {(byte) f.type, (byte) f.comm, (byte) f.rights, (byte) (f.rights >> 8)};
		if (f.type <= 1)
			return answer(OK, cat(head, le3(f.data.length)));
		if (f.type == 2)
			return answer(OK, cat(head, le4(f.lower), le4(f.upper), le4(f.limitedCredit), new byte[]{0}));
		return answer(OK, cat(head, le3(f.recordSize), le3(f.maxRecords), le3(f.committedRecords)));
	}

	private byte[] changeFileSettings(byte[] c) {
		FileEntry f = file(c);
		if (f == null)
			return st(FILE_NOT_FOUND);
		int car = f.rights & 0x0F;
		byte[] p;
		if (car == 0xE) {
			if (c.length != 5)
				return st(LENGTH);
			p = Arrays.copyOfRange(c, 2, 5);
		} else {
			if (!granted(car))
				return st(PERMISSION);
			if (c.length != 10)
				return st(LENGTH);
			p = recvDecipher(sessionKey, Arrays.copyOfRange(c, 2, 10));
			if (!Arrays.equals(crc16(p, 3), Arrays.copyOfRange(p, 3, 5)))
				return st(INTEGRITY);
		}
		f.comm = p[0] & 0x03;
		f.rights = (p[1] & 0xFF) | (p[2] & 0xFF) << 8;
		return st(OK);
	}

	private byte[] newFile(byte[] c, int type) {
		if (aid == 0)
			return st(PERMISSION);
		if ((app.keySettings & 0x04) == 0 && !master())
			return st(PERMISSION);
		if (app.files.containsKey(c[1] & 0xFF))
			return st(DUPLICATE);
		return null;
	}

	private FileEntry entry(byte[] c, int type) {
		FileEntry f = new FileEntry();
		f.type = type;
		f.comm = c[2] & 0x03;
		f.rights = (c[3] & 0xFF) | (c[4] & 0xFF) << 8;
		app.files.put(c[1] & 0xFF, f);
		return f;
	}

	private byte[] createDataFile(byte[] c, int type) {
		if (c.length != 8)
			return st(LENGTH);
		byte[] e = newFile(c, type);
		if (e != null)
			return e;
		FileEntry f = entry(c, type);
		f.data = new byte[le(c, 5, 3)];
		f.backup = f.data.clone();
		return st(OK);
	}

	private byte[] createValueFile(byte[] c) {
		if (c.length != 18)
			return st(LENGTH);
		byte[] e = newFile(c, 2);
		if (e != null)
			return e;
		int lower = le(c, 5, 4), upper = le(c, 9, 4), value = le(c, 13, 4);
		if (lower > upper || value < lower || value > upper)
			return st(BOUNDARY);
		FileEntry f = entry(c, 2);
		f.lower = lower;
		f.upper = upper;
		f.value = f.committedValue = value;
		return st(OK);
	}

	private byte[] createRecordFile(byte[] c, int type) {
		if (c.length != 11)
			return st(LENGTH);
		byte[] e = newFile(c, type);
		if (e != null)
			return e;
		int size = le(c, 5, 3), max = le(c, 8, 3);
		if (size == 0 || max == 0)
			return st(PARAMETER);
		FileEntry f = entry(c, type);
		f.recordSize = size;
		f.maxRecords = max;
		f.data = new byte[size * max];
		f.backup = f.data.clone();
		return st(OK);
	}

	private byte[] deleteFile(byte[] c) {
		if (file(c) == null)
			return st(FILE_NOT_FOUND);
		if ((app.keySettings & 0x04) == 0 && !master())
			return st(PERMISSION);
		app.files.remove(c[1] & 0xFF);
		return st(OK);
	}

	/** Communication used for an operation: plain when the right is free. */
	private int mode(FileEntry f, int right) {
		return right == 0xE ? 0 : f.comm;
	}

	private int writeRight(FileEntry f) {
		int w = (f.rights >> 8) & 0x0F, rw = (f.rights >> 4) & 0x0F;
		return granted(w) ? w : rw;
	}

	private int readRight(FileEntry f) {
		int r = (f.rights >> 12) & 0x0F, rw = (f.rights >> 4) & 0x0F;
		return granted(r) ? r : rw;
	}

	private byte[] write(byte[] c) {
		FileEntry f = file(c);
		if (f == null)
			return st(FILE_NOT_FOUND);
		boolean record = (c[0] & 0xFF) == 0x3B;
		if (record ? f.type < 3 : f.type > 1)
			return st(ILLEGAL_COMMAND);
		if (c.length < 8)
			return st(LENGTH);
		if (!granted(writeRight(f)))
			return st(PERMISSION);
		pending = Arrays.copyOf(c, 8);
		pendingData = new ByteArrayOutputStream();
		pendingData.write(c, 8, c.length - 8);
		return finishWrite();
	}

	private byte[] continueWrite(byte[] c) {
		pendingData.write(c, 1, c.length - 1);
		return finishWrite();
	}

	private byte[] finishWrite() {
		FileEntry f = app.files.get(pending[1] & 0xFF);
		int off = le(pending, 2, 3), len = le(pending, 5, 3);
		int m = mode(f, writeRight(f));
		int wire = m == 1 ? len + 4 : m == 3 ? (len + 2 + 7) / 8 * 8 : len;
		if (pendingData.size() < wire)
			return st(MORE);
		byte[] d = pendingData.toByteArray();
		pending = null;
		if (d.length != wire)
			return st(LENGTH);
		byte[] data;
		if (m == 1) {
			data = Arrays.copyOf(d, len);
			if (!Arrays.equals(mac(sessionKey, data), Arrays.copyOfRange(d, len, len + 4)))
				return st(INTEGRITY);
		} else if (m == 3) {
			byte[] p = recvDecipher(sessionKey, d);
			data = Arrays.copyOf(p, len);
			if (!Arrays.equals(crc16(data, len), Arrays.copyOfRange(p, len, len + 2)))
				return st(INTEGRITY);
		} else
			data = d;
		if (f.type >= 3) {
			if (off + len > f.recordSize || len == 0)
				return st(BOUNDARY);
			if (f.records >= f.maxRecords) {
				if (f.type == 3)
					return st(BOUNDARY);
				System.arraycopy(f.data, f.recordSize, f.data, 0, (f.maxRecords - 1) * f.recordSize);
				f.records--;
			}
			Arrays.fill(f.data, f.records * f.recordSize, (f.records + 1) * f.recordSize, (byte) 0);
			System.arraycopy(data, 0, f.data, f.records * f.recordSize + off, len);
			f.records++;
		} else {
			if (off + len > f.data.length)
				return st(BOUNDARY);
			System.arraycopy(data, 0, f.type == 1 ? f.backup : f.data, off, len);
		}
		return st(OK);
	}

	private byte[] read(byte[] c) {
		FileEntry f = file(c);
		if (f == null)
			return st(FILE_NOT_FOUND);
		boolean record = (c[0] & 0xFF) == 0xBB;
		if (record ? f.type < 3 : f.type > 1)
			return st(ILLEGAL_COMMAND);
		if (c.length != 8)
			return st(LENGTH);
		if (!granted(readRight(f)))
			return st(PERMISSION);
		int off = le(c, 2, 3), len = le(c, 5, 3);
		byte[] data;
		if (record) {
			int have = f.committedRecords;
			if (off >= have)
				return st(BOUNDARY);
			int n = len == 0 ? have - off : len;
			if (off + n > have)
				return st(BOUNDARY);
			// records are numbered from the newest (0) and sent oldest first
			int first = have - off - n;
			data = Arrays.copyOfRange(f.data, first * f.recordSize, (first + n) * f.recordSize);
		} else {
			if (len == 0)
				len = f.data.length - off;
			if (off + len > f.data.length)
				return st(BOUNDARY);
			data = Arrays.copyOfRange(f.data, off, off + len);
		}
		int m = mode(f, readRight(f));
		if (m == 1)
			data = cat(data, mac(sessionKey, data));
		else if (m == 3)
			data = sendEncipher(sessionKey, cat(data, crc16(data, data.length)));
		int n = (data.length + 58) / 59;
		byte[][] parts = new byte[Math.max(1, n)][];
		for (int i = 0; i < parts.length; i++)
			parts[i] = Arrays.copyOfRange(data, Math.min(i * 59, data.length), Math.min(i * 59 + 59, data.length));
		return frames(parts);
	}

	private byte[] getValue(byte[] c) {
		FileEntry f = file(c);
		if (f == null)
			return st(FILE_NOT_FOUND);
		if (f.type != 2)
			return st(ILLEGAL_COMMAND);
		int r = readRight(f), w = writeRight(f);
		int right = granted(r) ? r : w;
		if (!granted(right))
			return st(PERMISSION);
		byte[] v = le4(f.committedValue);
		int m = mode(f, right);
		if (m == 1)
			return answer(OK, cat(v, mac(sessionKey, v)));
		if (m == 3)
			return answer(OK, sendEncipher(sessionKey, cat(v, crc16(v, 4))));
		return answer(OK, v);
	}

	private byte[] credit(byte[] c, boolean credit) {
		FileEntry f = file(c);
		if (f == null)
			return st(FILE_NOT_FOUND);
		if (f.type != 2)
			return st(ILLEGAL_COMMAND);
		int right = credit ? (f.rights >> 4) & 0x0F : readRight(f);
		if (!credit && !granted(right))
			right = writeRight(f);
		if (!granted(right))
			return st(PERMISSION);
		int m = mode(f, right);
		byte[] d = Arrays.copyOfRange(c, 2, c.length);
		byte[] v;
		if (m == 1) {
			if (d.length != 8)
				return st(LENGTH);
			v = Arrays.copyOf(d, 4);
			if (!Arrays.equals(mac(sessionKey, v), Arrays.copyOfRange(d, 4, 8)))
				return st(INTEGRITY);
		} else if (m == 3) {
			if (d.length != 8)
				return st(LENGTH);
			byte[] p = recvDecipher(sessionKey, d);
			v = Arrays.copyOf(p, 4);
			if (!Arrays.equals(crc16(v, 4), Arrays.copyOfRange(p, 4, 6)))
				return st(INTEGRITY);
		} else {
			if (d.length != 4)
				return st(LENGTH);
			v = d;
		}
		int amount = le(v, 0, 4);
		if (amount < 0)
			return st(PARAMETER);
		long r = (long) f.value + (credit ? amount : -amount);
		if (r > f.upper || r < f.lower)
			return st(BOUNDARY);
		f.value = (int) r;
		return st(OK);
	}

	private byte[] clearRecords(byte[] c) {
		FileEntry f = file(c);
		if (f == null)
			return st(FILE_NOT_FOUND);
		if (f.type < 3)
			return st(ILLEGAL_COMMAND);
		if (!granted((f.rights >> 4) & 0x0F))
			return st(PERMISSION);
		f.records = 0;
		return st(OK);
	}

	private byte[] commit(boolean keep) {
		for (FileEntry f : app.files.values()) {
			if (f.type == 1) {
				if (keep)
					f.data = f.backup.clone();
				else
					f.backup = f.data.clone();
			} else if (f.type == 2) {
				if (keep)
					f.committedValue = f.value;
				else
					f.value = f.committedValue;
			} else if (f.type >= 3) {
				if (keep)
					f.committedRecords = f.records;
				else
					f.records = f.committedRecords;
			}
		}
		return st(OK);
	}

	// ---------------------------------------------------------------- framing and crypto

	private byte[] st(int status) {
		return answer(status, new byte[0]);
	}

	/** Status then data; in an AES session an 8-byte CMAC over data and status follows. */
	private byte[] answer(int status, byte[] data) {
		byte[] out = new byte[1 + data.length];
		out[0] = (byte) status;
		System.arraycopy(data, 0, out, 1, data.length);
		if (aesSession && sessionKey != null && (status == OK || status == MORE)) {
			byte[] t = cat(data, new byte[]{(byte) status});
			cmacIv = cmac(sessionKey, cmacIv, t);
			out = cat(out, Arrays.copyOf(cmacIv, 8));
		}
		return out;
	}

	/** The card's side of send-mode deciphering: each block is 3DES-enciphered and XORed with the previous ciphertext. */
	static byte[] recvDecipher(byte[] key, byte[] in) {
		byte[] out = new byte[in.length];
		byte[] prev = new byte[8];
		for (int b = 0; b + 8 <= in.length; b += 8) {
			byte[] blk = Arrays.copyOfRange(in, b, b + 8);
			byte[] p = ecb3(key, blk, true);
			for (int i = 0; i < 8; i++)
				out[b + i] = (byte) (p[i] ^ prev[i]);
			prev = blk;
		}
		return out;
	}

	/** Standard 3DES-CBC encryption from a zero IV of data zero-padded to 8. */
	static byte[] sendEncipher(byte[] key, byte[] data) {
		byte[] in = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
		byte[] out = new byte[in.length];
		byte[] prev = new byte[8];
		for (int b = 0; b < in.length; b += 8) {
			for (int i = 0; i < 8; i++)
				prev[i] ^= in[b + i];
			prev = ecb3(key, prev, true);
			System.arraycopy(prev, 0, out, b, 8);
		}
		return out;
	}

	/** Legacy MAC: the first 4 bytes of the last block of sendEncipher. */
	static byte[] mac(byte[] key, byte[] data) {
		byte[] e = sendEncipher(key, data);
		return Arrays.copyOfRange(e, e.length - 8, e.length - 4);
	}

	static byte[] ecb3(byte[] key16, byte[] in, boolean enc) {
		return Crypto.cipher(Crypto.TDES, enc, key16, null, in);
	}

	static byte[] aes(byte[] key, byte[] iv, byte[] in, boolean enc) {
		return Crypto.cipher(Crypto.AES, enc, key, iv, in);
	}

	/** AES-CMAC (NIST SP 800-38B) chained from iv; the full 16-byte tag. */
	static byte[] cmac(byte[] key, byte[] iv, byte[] msg) {
		byte[] l = aes(key, new byte[16], new byte[16], true);
		byte[] k1 = dbl(l), k2 = dbl(k1);
		int n = Math.max(1, (msg.length + 15) / 16);
		boolean full = msg.length > 0 && msg.length % 16 == 0;
		byte[] last = new byte[16];
		int off = (n - 1) * 16;
		for (int i = 0; i < 16; i++) {
			int j = off + i;
			last[i] = j < msg.length ? msg[j] : (byte) (j == msg.length ? 0x80 : 0);
		}
		last = xor(last, full ? k1 : k2);
		byte[] x = iv.clone();
		for (int b = 0; b < n - 1; b++)
			x = aes(key, new byte[16], xor(x, Arrays.copyOfRange(msg, b * 16, b * 16 + 16)), true);
		return aes(key, new byte[16], xor(x, last), true);
	}

	private static byte[] dbl(byte[] b) {
		byte[] r = new byte[16];
		for (int i = 0; i < 16; i++)
			r[i] = (byte) ((b[i] << 1) | (i < 15 ? (b[i + 1] & 0xFF) >> 7 : 0));
		if ((b[0] & 0x80) != 0)
			r[15] ^= (byte) 0x87;
		return r;
	}

	/** ISO 14443-A CRC (preset 0x6363) of the first n bytes, low byte first. */
	static byte[] crc16(byte[] d, int n) {
		int crc = 0x6363;
		for (int i = 0; i < n; i++) {
			int b = (d[i] ^ crc) & 0xFF;
			b = (b ^ (b << 4)) & 0xFF;
			crc = ((crc >> 8) ^ (b << 8) ^ (b << 3) ^ (b >> 4)) & 0xFFFF;
		}
		return new byte[]{(byte) crc, (byte) (crc >> 8)};
	}

	static byte[] rotl(byte[] b) {
		byte[] r = new byte[b.length];
		System.arraycopy(b, 1, r, 0, b.length - 1);
		r[b.length - 1] = b[0];
		return r;
	}

	static byte[] xor(byte[] a, byte[] b) {
		byte[] r = new byte[a.length];
		for (int i = 0; i < a.length; i++)
			r[i] = (byte) (a[i] ^ b[i]);
		return r;
	}

	static byte[] cat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] p : parts)
			out.write(p, 0, p.length);
		return out.toByteArray();
	}

	static int le(byte[] b, int off, int n) {
		int v = 0;
		for (int i = 0; i < n; i++)
			v |= (b[off + i] & 0xFF) << (8 * i);
		return v;
	}

	static byte[] le3(int v) {
		return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16)};
	}

	static byte[] le4(int v) {
		return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
	}
}
