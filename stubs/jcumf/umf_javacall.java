package jcumf;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Arrays;

import cardsim.Bench;
import cardsim.SimReader;
import simpos.Crypto;

/**
 * Stand-in for the T6 reader's serial JNI driver (libjcumf): each fw_* call sends the reader's
 * command over the line to the simulated reader plugged into the named port (see cardsim.Bench)
 * and unpacks the answer; the DESFire calls do the host side of DESFire (authentication, session
 * keys, MAC, CRC and enciphering) over the reader's block exchange. Returns 0 or the reader's /
 * card's status; -1 for a handle that is not open.
 */
public final class umf_javacall {

	private static final SecureRandom RANDOM = new SecureRandom();
	private static final int NO_HANDLE = -1;

	private umf_javacall() {
	}

	// ------------------------------------------------------------------ line

	private static ByteArrayOutputStream last = new ByteArrayOutputStream();

	private static short cmd(int icdev, int code, byte... data) {
		Bench.Port p = Bench.port(icdev);
		if (p == null)
			return NO_HANDLE;
		last = new ByteArrayOutputStream();
		return (short) p.reader.exec(code, data, last);
	}

	private static byte[] answer() {
		return last.toByteArray();
	}

	private static byte[] b(char[] c, int n) {
		byte[] r = new byte[n];
		for (int i = 0; i < n && i < c.length; i++)
			r[i] = (byte) c[i];
		return r;
	}

	private static void c(byte[] src, char[] dst) {
		for (int i = 0; i < src.length && i < dst.length; i++)
			dst[i] = (char) (src[i] & 0xFF);
	}

	private static byte[] cat(byte[]... parts) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		for (byte[] p : parts)
			o.write(p, 0, p.length);
		return o.toByteArray();
	}

	// ------------------------------------------------------------------ device

	public static int fw_init_ex(int port, char[] portInfo, int baud) {
		return Bench.open(String.valueOf(portInfo).trim());
	}

	public static void fw_exit(int icdev) {
		Bench.close(icdev);
	}

	public static short fw_getver(int icdev, char[] version) {
		short st = cmd(icdev, 0x80);
		if (st == 0)
			c(answer(), version);
		return st;
	}

	public static short fw_beep(int icdev, short ms) {
		return cmd(icdev, 'W', (byte) ms, (byte) (ms >> 8));
	}

	public static short fw_swr_eeprom(int icdev, int addr, int len, char[] data) {
		for (int off = 0; off < len; off += 100) {
			int n = Math.min(100, len - off), a = addr + off;
			short st = cmd(icdev, '8', cat(new byte[]{(byte) (a >> 8), (byte) a, (byte) n}, b(Arrays.copyOfRange(data, off, off + n), n)));
			if (st != 0)
				return st;
		}
		return 0;
	}

	public static short fw_srd_eeprom(int icdev, int addr, int len, char[] data) {
		for (int off = 0; off < len; off += 60) {
			int n = Math.min(60, len - off), a = addr + off;
			short st = cmd(icdev, '7', (byte) (a >> 8), (byte) a, (byte) n);
			if (st != 0)
				return st;
			byte[] r = answer();
			for (int i = 0; i < n; i++)
				data[off + i] = (char) (r[i] & 0xFF);
		}
		return 0;
	}

	/** Loads a Mifare key into the reader: the key travels TEA-masked, as the USB driver sends it. */
	public static short fw_load_key(int icdev, short mode, short sector, char[] key) {
		int[] v = {(key[0] & 0xFF) << 8 | (key[1] & 0xFF), (key[2] & 0xFF) << 8 | (key[3] & 0xFF)};
		FWPubLib.pl_javacall.fwcom_tea(new int[]{0, 0, 0, 0}, (char) 0x20, v);
		byte[] blk = new byte[16];
		blk[6] = 0x78;
		blk[7] = (byte) 0xEF;
		blk[8] = (byte) (v[0] >> 8);
		blk[9] = (byte) v[0];
		blk[10] = (byte) (v[1] >> 8);
		blk[11] = (byte) v[1];
		blk[12] = (byte) key[4];
		blk[13] = (byte) key[5];
		blk[14] = (byte) 0x8E;
		blk[15] = (byte) 0xC9;
		return cmd(icdev, ',', cat(new byte[]{(byte) mode, (byte) sector}, blk));
	}

	// ------------------------------------------------------------------ Mifare

	public static short fw_request(int icdev, short mode, int[] tagtype) {
		short st = cmd(icdev, 'A', (byte) mode);
		if (st == 0) {
			byte[] r = answer();
			tagtype[0] = r[0];
			if (tagtype.length > 1)
				tagtype[1] = r[1];
		}
		return st;
	}

	public static short fw_anticoll(int icdev, short mode, int[] snr) {
		short st = cmd(icdev, 0x42);
		if (st == 0) {
			byte[] r = answer();
			snr[0] = (r[0] & 0xFF) | (r[1] & 0xFF) << 8 | (r[2] & 0xFF) << 16 | (r[3] & 0xFF) << 24;
		}
		return st;
	}

	public static short fw_select(int icdev, int snr, short[] sak) {
		short st = cmd(icdev, 0x43, (byte) snr, (byte) (snr >> 8), (byte) (snr >> 16), (byte) (snr >> 24));
		if (st == 0)
			sak[0] = (short) (answer()[0] & 0xFF);
		return st;
	}

	public static short fw_anticoll2(int icdev, byte mode, long[] snr) {
		short st = cmd(icdev, 0xB2);
		if (st == 0) {
			byte[] r = answer();
			snr[0] = ((r[0] & 0xFF) | (r[1] & 0xFF) << 8 | (r[2] & 0xFF) << 16 | (r[3] & 0xFF) << 24) & 0xFFFFFFFFL;
		}
		return st;
	}

	public static short fw_select2(int icdev, long snr) {
		return cmd(icdev, 0xB3, (byte) snr, (byte) (snr >> 8), (byte) (snr >> 16), (byte) (snr >> 24));
	}

	public static short fw_card_str(int icdev, short mode, char[] uidHex) {
		int[] t = new int[2], snr = new int[1];
		short st = fw_request(icdev, mode, t);
		if (st == 0)
			st = fw_anticoll(icdev, (short) 0, snr);
		if (st == 0)
			st = fw_select(icdev, snr[0], new short[1]);
		if (st == 0) {
			char[] bin = new char[4];
			for (int i = 0; i < 4; i++)
				bin[i] = (char) ((snr[0] >> (8 * i)) & 0xFF);
			FWPubLib.pl_javacall._hex_a(uidHex, bin, 8);
		}
		return st;
	}

	public static short fw_authentication(int icdev, short mode, short sector) {
		return cmd(icdev, 0x44, (byte) mode, (byte) sector);
	}

	public static short fw_authentication_pass(int icdev, short mode, short sector, char[] key) {
		return cmd(icdev, 0x60, cat(new byte[]{(byte) mode, (byte) sector}, b(key, 6)));
	}

	public static short fw_read(int icdev, short block, char[] data) {
		short st = cmd(icdev, 0x46, (byte) block);
		if (st == 0)
			c(answer(), data);
		return st;
	}

	public static short fw_read_hex(int icdev, short block, char[] hex) {
		char[] d = new char[16];
		short st = fw_read(icdev, block, d);
		if (st == 0)
			FWPubLib.pl_javacall._hex_a(hex, d, 32);
		return st;
	}

	public static short fw_write(int icdev, short block, char[] data) {
		return cmd(icdev, 0x47, cat(new byte[]{(byte) block}, b(data, 16)));
	}

	public static short fw_write_hex(int icdev, short block, char[] hex) {
		char[] d = new char[16];
		if (FWPubLib.pl_javacall._a_hex(d, hex, 16) != 0)
			return SimReader.ERR_PARA;
		return fw_write(icdev, block, d);
	}

	public static short fw_changeKey_hex(int icdev, short sector, char[] keyA, char[] access, char[] keyB) {
		char[] a = new char[6], x = new char[4], k = new char[6];
		if (FWPubLib.pl_javacall._a_hex(a, keyA, 6) != 0 || FWPubLib.pl_javacall._a_hex(x, access, 4) != 0
				|| FWPubLib.pl_javacall._a_hex(k, keyB, 6) != 0)
			return SimReader.ERR_PARA;
		char[] t = new char[16];
		System.arraycopy(a, 0, t, 0, 6);
		System.arraycopy(x, 0, t, 6, 4);
		System.arraycopy(k, 0, t, 10, 6);
		return fw_write(icdev, (short) (sector * 4 + 3), t);
	}

	public static short fw_initval(int icdev, short block, int value) {
		char[] d = new char[16];
		for (int i = 0; i < 4; i++) {
			d[i] = d[8 + i] = (char) ((value >> (8 * i)) & 0xFF);
			d[4 + i] = (char) ((~value >> (8 * i)) & 0xFF);
		}
		d[12] = d[14] = (char) (block & 0xFF);
		d[13] = d[15] = (char) (~block & 0xFF);
		return fw_write(icdev, block, d);
	}

	public static short fw_increment(int icdev, short block, int value) {
		return cmd(icdev, 0x48, (byte) block, (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24));
	}

	public static short fw_decrement(int icdev, short block, int value) {
		return cmd(icdev, 0x49, (byte) block, (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24));
	}

	public static short fw_readval(int icdev, short block, int[] value) {
		char[] d = new char[16];
		short st = fw_read(icdev, block, d);
		if (st == 0)
			value[0] = d[0] | d[1] << 8 | d[2] << 16 | d[3] << 24;
		return st;
	}

	public static short fw_transfer(int icdev, short block) {
		return cmd(icdev, 0x4B, (byte) block);
	}

	public static short fw_restore(int icdev, short block) {
		return cmd(icdev, 0x4A, (byte) block);
	}

	public static short fw_halt(int icdev) {
		return cmd(icdev, 0x45);
	}

	public static short fw_reset(int icdev, int ms) {
		return cmd(icdev, 0x4E, (byte) (ms >> 8), (byte) ms);
	}

	// ------------------------------------------------------------------ ISO 14443-4

	public static short fw_reset_desfire(int icdev, byte[] len, byte[] ats) {
		short st = cmd(icdev, 0xA5, (byte) 0x60);
		if (st == 0) {
			byte[] r = answer();
			len[0] = (byte) r.length;
			System.arraycopy(r, 0, ats, 0, r.length);
			Bench.port(icdev).pcb = 0x02;
			Bench.port(icdev).aesSession = false;
			Bench.port(icdev).authKey = -1;
		}
		return st;
	}

	public static short fw_pro_reset(int icdev, char[] len, char[] ats) {
		byte[] l = new byte[1], a = new byte[64];
		short st = fw_reset_desfire(icdev, l, a);
		if (st == 0) {
			len[0] = (char) l[0];
			c(Arrays.copyOf(a, l[0]), ats);
		}
		return st;
	}

	/** One command to the ISO 14443-4 card: I-blocks of up to 58 bytes, chained, block number toggled. */
	private static byte[] exchange(int icdev, byte[] inf) {
		Bench.Port p = Bench.port(icdev);
		if (p == null)
			return null;
		int off = 0;
		do {
			int n = Math.min(58, inf.length - off);
			boolean more = off + n < inf.length;
			byte pcb = (byte) (p.pcb | (more ? 0x10 : 0));
			ByteArrayOutputStream o = new ByteArrayOutputStream();
			int st = p.reader.exec(0xA6, cat(new byte[]{0x07, (byte) (n + 2), 0, pcb}, Arrays.copyOfRange(inf, off, off + n)), o);
			if (st != 0) {
				last = o;
				return null;
			}
			p.pcb ^= 0x01;
			off += n;
			if (!more) {
				byte[] r = o.toByteArray();
				return Arrays.copyOfRange(r, 3, r.length);
			}
		} while (true);
	}

	public static short fw_apdu_desfire(int icdev, byte len, byte[] send, byte[] rlen, byte[] resp) {
		byte[] r = exchange(icdev, Arrays.copyOf(send, len & 0xFF));
		if (r == null)
			return Bench.port(icdev) == null ? NO_HANDLE : (short) SimReader.NO_CARD;
		rlen[0] = (byte) r.length;
		System.arraycopy(r, 0, resp, 0, r.length);
		return 0;
	}

	public static short fw_pro_commandlink(int icdev, short len, char[] send, char[] rlen, char[] resp, short type, short mode) {
		byte[] r = exchange(icdev, b(send, len));
		if (r == null)
			return Bench.port(icdev) == null ? NO_HANDLE : (short) SimReader.NO_CARD;
		rlen[0] = (char) r.length;
		c(r, resp);
		return 0;
	}

	// ------------------------------------------------------------------ DESFire host side

	/** Status + data of a DESFire command, with the CMAC of an AES session dropped; null when the reader failed. */
	private static byte[] df(int icdev, byte... command) {
		byte[] r = exchange(icdev, command);
		if (r == null || r.length == 0)
			return null;
		Bench.Port p = Bench.port(icdev);
		if (p.aesSession && r.length >= 9 && (r[0] == 0 || (r[0] & 0xFF) == 0xAF))
			r = Arrays.copyOf(r, r.length - 8);
		return r;
	}

	private static short fail(int icdev, byte[] r) {
		if (r == null)
			return Bench.port(icdev) == null ? NO_HANDLE : (short) SimReader.NO_CARD;
		return (short) (r[0] & 0xFF);
	}

	private static boolean ok(byte[] r) {
		return r != null && r[0] == 0;
	}

	/** Status + all frames' data of a command answered over several AF frames. */
	private static byte[] dfAll(int icdev, byte... command) {
		byte[] r = df(icdev, command);
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		while (r != null && (r[0] & 0xFF) == 0xAF) {
			data.write(r, 1, r.length - 1);
			r = df(icdev, (byte) 0xAF);
		}
		if (r == null || r[0] != 0)
			return r;
		data.write(r, 1, r.length - 1);
		return cat(new byte[]{0}, data.toByteArray());
	}

	private static byte[] des3(byte[] key16, byte[] in, boolean enc) {
		return Crypto.cipher(Crypto.TDES, enc, key16, null, in);
	}

	/** Send-mode deciphering: block i is XORed with the previous result and 3DES-decrypted. */
	private static byte[] sendDecipher(byte[] key, byte[] data) {
		byte[] in = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
		byte[] out = new byte[in.length], prev = new byte[8];
		for (int b = 0; b < in.length; b += 8) {
			for (int i = 0; i < 8; i++)
				prev[i] ^= in[b + i];
			prev = des3(key, prev, false);
			System.arraycopy(prev, 0, out, b, 8);
		}
		return out;
	}

	/** Receive-mode deciphering: 3DES-CBC decryption from a zero IV. */
	private static byte[] recvDecipher(byte[] key, byte[] in) {
		byte[] out = new byte[in.length / 8 * 8], prev = new byte[8];
		for (int b = 0; b + 8 <= in.length; b += 8) {
			byte[] blk = Arrays.copyOfRange(in, b, b + 8), p = des3(key, blk, false);
			for (int i = 0; i < 8; i++)
				out[b + i] = (byte) (p[i] ^ prev[i]);
			prev = blk;
		}
		return out;
	}

	private static byte[] mac(byte[] key, byte[] data) {
		byte[] in = Arrays.copyOf(data, (data.length + 7) / 8 * 8), x = new byte[8];
		for (int b = 0; b < in.length; b += 8) {
			for (int i = 0; i < 8; i++)
				x[i] ^= in[b + i];
			x = des3(key, x, true);
		}
		return Arrays.copyOf(x, 4);
	}

	private static byte[] crc16(byte[] d) {
		char[] c = new char[d.length], lo = new char[1], hi = new char[1];
		for (int i = 0; i < d.length; i++)
			c[i] = (char) (d[i] & 0xFF);
		FWPubLib.pl_javacall.ComputeCrc(1, c, d.length, lo, hi);
		return new byte[]{(byte) lo[0], (byte) hi[0]};
	}

	private static byte[] rotl(byte[] b) {
		byte[] r = Arrays.copyOfRange(b, 1, b.length + 1);
		r[b.length - 1] = b[0];
		return r;
	}

	private static byte[] le3(int v) {
		return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16)};
	}

	private static byte[] le4(int v) {
		return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
	}

	public static short fw_authen_desfire(int icdev, byte keyno, byte[] key, byte[] session) {
		byte[] r = df(icdev, (byte) 0x0A, keyno);
		if (r == null || (r[0] & 0xFF) != 0xAF)
			return fail(icdev, r);
		byte[] k = Arrays.copyOf(key, 16);
		byte[] rndB = des3(k, Arrays.copyOfRange(r, 1, 9), false), rndA = new byte[8];
		RANDOM.nextBytes(rndA);
		r = df(icdev, cat(new byte[]{(byte) 0xAF}, sendDecipher(k, cat(rndA, rotl(rndB)))));
		if (!ok(r) || !Arrays.equals(des3(k, Arrays.copyOfRange(r, 1, 9), false), rotl(rndA)))
			return r != null && r[0] != 0 ? fail(icdev, r) : (short) 0xFA;
		boolean single = Arrays.equals(Arrays.copyOf(k, 8), Arrays.copyOfRange(k, 8, 16));
		byte[] s = single ? cat(Arrays.copyOf(rndA, 4), Arrays.copyOf(rndB, 4), Arrays.copyOf(rndA, 4), Arrays.copyOf(rndB, 4))
				: cat(Arrays.copyOf(rndA, 4), Arrays.copyOf(rndB, 4), Arrays.copyOfRange(rndA, 4, 8), Arrays.copyOfRange(rndB, 4, 8));
		System.arraycopy(s, 0, session, 0, Math.min(16, session.length));
		Bench.port(icdev).aesSession = false;
		Bench.port(icdev).authKey = keyno;
		return 0;
	}

	public static short fw_authen_desfire_aes(int icdev, byte keyno, byte[] key, byte[] session) {
		Bench.port(icdev).aesSession = false;
		byte[] r = df(icdev, (byte) 0xAA, keyno);
		if (r == null || (r[0] & 0xFF) != 0xAF)
			return fail(icdev, r);
		byte[] k = Arrays.copyOf(key, 16), encB = Arrays.copyOfRange(r, 1, 17);
		byte[] rndB = Crypto.cipher(Crypto.AES, false, k, new byte[16], encB), rndA = new byte[16];
		RANDOM.nextBytes(rndA);
		byte[] enc = Crypto.cipher(Crypto.AES, true, k, encB, cat(rndA, rotl(rndB)));
		r = df(icdev, cat(new byte[]{(byte) 0xAF}, enc));
		if (!ok(r) || !Arrays.equals(Crypto.cipher(Crypto.AES, false, k, Arrays.copyOfRange(enc, 16, 32), Arrays.copyOfRange(r, 1, 17)), rotl(rndA)))
			return r != null && r[0] != 0 ? fail(icdev, r) : (short) 0xFA;
		byte[] s = cat(Arrays.copyOf(rndA, 4), Arrays.copyOf(rndB, 4), Arrays.copyOfRange(rndA, 12, 16), Arrays.copyOfRange(rndB, 12, 16));
		System.arraycopy(s, 0, session, 0, Math.min(16, session.length));
		Bench.port(icdev).aesSession = true;
		Bench.port(icdev).authKey = keyno;
		return 0;
	}

	public static short fw_getver_desfire(int icdev, byte[] len, byte[] version) {
		byte[] r = dfAll(icdev, (byte) 0x60);
		if (!ok(r))
			return fail(icdev, r);
		len[0] = (byte) (r.length - 1);
		System.arraycopy(r, 1, version, 0, r.length - 1);
		return 0;
	}

	public static short fw_getAIDs_desfire(int icdev, byte[] count, byte[] aids) {
		byte[] r = dfAll(icdev, (byte) 0x6A);
		if (!ok(r))
			return fail(icdev, r);
		count[0] = (byte) (r.length - 1);
		System.arraycopy(r, 1, aids, 0, r.length - 1);
		return 0;
	}

	public static short fw_selectApp_desfire(int icdev, byte[] aid) {
		byte[] r = df(icdev, (byte) 0x5A, aid[0], aid[1], aid[2]);
		if (ok(r)) {
			Bench.port(icdev).aesSession = false;
			Bench.port(icdev).authKey = -1;
		}
		return ok(r) ? 0 : fail(icdev, r);
	}

	public static short fw_getKeySetting_desfire(int icdev, byte[] count, byte[] settings) {
		byte[] r = df(icdev, (byte) 0x45);
		if (!ok(r))
			return fail(icdev, r);
		count[0] = (byte) (r.length - 1);
		System.arraycopy(r, 1, settings, 0, r.length - 1);
		return 0;
	}

	public static short fw_getKeyver_desfire(int icdev, byte keyno, byte[] version) {
		byte[] r = df(icdev, (byte) 0x64, keyno);
		if (!ok(r))
			return fail(icdev, r);
		version[0] = r[1];
		return 0;
	}

	public static short fw_createApp_desfire(int icdev, byte[] aid, byte settings, byte keys) {
		byte[] r = df(icdev, (byte) 0xCA, aid[0], aid[1], aid[2], settings, keys);
		return ok(r) ? 0 : fail(icdev, r);
	}

	public static short fw_delAID_desfire(int icdev, byte[] aid) {
		byte[] r = df(icdev, (byte) 0xDA, aid[0], aid[1], aid[2]);
		return ok(r) ? 0 : fail(icdev, r);
	}

	public static short fw_changeKeySetting_desfire(int icdev, byte settings, byte[] session) {
		byte[] p = cat(new byte[]{settings}, crc16(new byte[]{settings}));
		byte[] r = df(icdev, cat(new byte[]{0x54}, sendDecipher(Arrays.copyOf(session, 16), p)));
		return ok(r) ? 0 : fail(icdev, r);
	}

	/**
	 * Legacy ChangeKey: session key, the new value XORed with the old one (used when another key
	 * is changed), key number, new value.
	 */
	public static short fw_changeKey_desfire(int icdev, byte[] session, byte[] xored, byte keyno, byte[] newKey) {
		byte[] nk = Arrays.copyOf(newKey, 16), p;
		if ((keyno & 0x0F) == Bench.port(icdev).authKey)
			p = cat(nk, crc16(nk));
		else {
			byte[] x = Arrays.copyOf(xored, 16);
			p = cat(x, crc16(x), crc16(nk));
		}
		byte[] r = df(icdev, cat(new byte[]{(byte) 0xC4, keyno}, sendDecipher(Arrays.copyOf(session, 16), Arrays.copyOf(p, 24))));
		return ok(r) ? 0 : fail(icdev, r);
	}

	/** The AES ChangeKey of the simulated card is not offered: the card's own refusal comes back. */
	public static short fw_changeKey_desfire_aes(int icdev, byte[] session, byte[] oldKey, byte keyno, byte[] newKey, byte version) {
		byte[] r = df(icdev, (byte) 0xC4, keyno);
		return ok(r) ? 0 : fail(icdev, r);
	}

	public static short fw_getFileIDs_desfire(int icdev, byte[] count, byte[] ids) {
		byte[] r = df(icdev, (byte) 0x6F);
		if (!ok(r))
			return fail(icdev, r);
		count[0] = (byte) (r.length - 1);
		System.arraycopy(r, 1, ids, 0, r.length - 1);
		return 0;
	}

	public static short fw_getFileProper(int icdev, byte fileNo, byte[] len, byte[] settings) {
		byte[] r = df(icdev, (byte) 0xF5, fileNo);
		if (!ok(r))
			return fail(icdev, r);
		len[0] = (byte) (r.length - 1);
		System.arraycopy(r, 1, settings, 0, r.length - 1);
		return 0;
	}

	public static short fw_changeFileSetting(int icdev, byte fileNo, byte comm, byte[] rights, byte[] session) {
		byte[] s = new byte[32], l = new byte[1];
		short st = fw_getFileProper(icdev, fileNo, l, s);
		if (st != 0)
			return st;
		byte[] p = {comm, rights[0], rights[1]};
		byte[] r = (s[2] & 0x0F) == 0x0E ? df(icdev, cat(new byte[]{0x5F, fileNo}, p))
				: df(icdev, cat(new byte[]{0x5F, fileNo}, sendDecipher(Arrays.copyOf(session, 16), cat(p, crc16(p)))));
		return ok(r) ? 0 : fail(icdev, r);
	}

	public static short fw_createDataFile_desfire(int icdev, byte fileNo, byte comm, byte[] rights, byte[] size) {
		byte[] r = df(icdev, (byte) 0xCD, fileNo, comm, rights[0], rights[1], size[0], size[1], size[2]);
		return ok(r) ? 0 : fail(icdev, r);
	}

	public static short fw_createBackupDataFile_desfire(int icdev, byte fileNo, byte comm, byte[] rights, byte[] size) {
		byte[] r = df(icdev, (byte) 0xCB, fileNo, comm, rights[0], rights[1], size[0], size[1], size[2]);
		return ok(r) ? 0 : fail(icdev, r);
	}

	public static short fw_createValueFile_desfire(int icdev, byte fileNo, byte comm, byte[] rights, byte[] lower,
			byte[] upper, byte[] value, byte limitedCredit) {
		byte[] r = df(icdev, cat(new byte[]{(byte) 0xCC, fileNo, comm, rights[0], rights[1]}, Arrays.copyOf(lower, 4),
				Arrays.copyOf(upper, 4), Arrays.copyOf(value, 4), new byte[]{limitedCredit}));
		return ok(r) ? 0 : fail(icdev, r);
	}

	public static short fw_createCsyRecord_desfire(int icdev, byte fileNo, byte comm, byte[] rights, byte[] recordSize,
			byte[] maxRecords) {
		byte[] r = df(icdev, cat(new byte[]{(byte) 0xC0, fileNo, comm, rights[0], rights[1]}, Arrays.copyOf(recordSize, 3),
				Arrays.copyOf(maxRecords, 3)));
		return ok(r) ? 0 : fail(icdev, r);
	}

	public static short fw_delFile_desfire(int icdev, byte fileNo) {
		byte[] r = df(icdev, (byte) 0xDF, fileNo);
		return ok(r) ? 0 : fail(icdev, r);
	}

	/** The communication of a file operation: plain when the file's rights are all free. */
	private static int comm(int icdev, byte fileNo, int[] recordSize) {
		byte[] s = new byte[32], l = new byte[1];
		short st = fw_getFileProper(icdev, fileNo, l, s);
		if (st != 0)
			return -st - 1;
		if (recordSize != null)
			recordSize[0] = (s[4] & 0xFF) | (s[5] & 0xFF) << 8 | (s[6] & 0xFF) << 16;
		return (s[2] & 0xFF) == 0xEE && (s[3] & 0xFF) == 0xEE ? 0 : s[1] & 0x03;
	}

	/** Writes data in the file's communication mode, in frames of up to 59 bytes. */
	private static short write(int icdev, byte ins, byte fileNo, int offset, byte[] data, byte[] session) {
		int m = comm(icdev, fileNo, null);
		if (m < 0)
			return (short) (-m - 1);
		byte[] k = Arrays.copyOf(session, 16);
		byte[] wire = m == 1 ? cat(data, mac(k, data)) : m == 3 ? sendDecipher(k, cat(data, crc16(data))) : data;
		byte[] all = cat(new byte[]{ins, fileNo}, le3(offset), le3(data.length), wire);
		byte[] r = df(icdev, Arrays.copyOf(all, Math.min(all.length, 60)));
		for (int off = 60; r != null && (r[0] & 0xFF) == 0xAF && off < all.length; off += 59)
			r = df(icdev, cat(new byte[]{(byte) 0xAF}, Arrays.copyOfRange(all, off, Math.min(all.length, off + 59))));
		return ok(r) ? 0 : fail(icdev, r);
	}

	public static short fw_write_desfire(int icdev, byte fileNo, int offset, int size, byte[] data, byte[] session) {
		return write(icdev, (byte) 0x3D, fileNo, offset, Arrays.copyOf(data, size), session);
	}

	public static short fw_writeRecord_desfire(int icdev, byte fileNo, int offset, int len, byte[] data, byte[] session) {
		short st = write(icdev, (byte) 0x3B, fileNo, offset, Arrays.copyOf(data, len), session);
		return st != 0 ? st : fw_commitTransfer_desfire(icdev);
	}

	/** Reads and unwraps data in the file's communication mode; null and the status in st[0] on failure. */
	private static byte[] read(int icdev, byte ins, byte fileNo, int offset, int count, byte[] session, int[] recordSize, short[] st) {
		int m = comm(icdev, fileNo, recordSize);
		if (m < 0) {
			st[0] = (short) (-m - 1);
			return null;
		}
		byte[] r = dfAll(icdev, cat(new byte[]{ins, fileNo}, le3(offset), le3(count)));
		if (!ok(r)) {
			st[0] = fail(icdev, r);
			return null;
		}
		byte[] d = Arrays.copyOfRange(r, 1, r.length), k = Arrays.copyOf(session, 16);
		if (m == 1)
			return Arrays.copyOf(d, d.length - 4);
		if (m == 3) {
			byte[] p = recvDecipher(k, d);
			int n = p.length - 2;
			while (n > 0 && !Arrays.equals(crc16(Arrays.copyOf(p, n)), Arrays.copyOfRange(p, n, n + 2)))
				n--;
			return Arrays.copyOf(p, n);
		}
		return d;
	}

	public static short fw_read_desfire(int icdev, byte fileNo, int offset, int len, byte[] data, byte[] session) {
		short[] st = new short[1];
		byte[] d = read(icdev, (byte) 0xBD, fileNo, offset, len, session, null, st);
		if (d == null)
			return st[0];
		System.arraycopy(d, 0, data, 0, Math.min(d.length, data.length));
		return 0;
	}

	public static short fw_readRecord_desfire(int icdev, byte fileNo, int offset, int count, byte[] data, int[] recordSize,
			int[] readLen, byte[] session) {
		short[] st = new short[1];
		byte[] d = read(icdev, (byte) 0xBB, fileNo, offset, count, session, recordSize, st);
		if (d == null)
			return st[0];
		System.arraycopy(d, 0, data, 0, Math.min(d.length, data.length));
		readLen[0] = d.length;
		return 0;
	}

	public static short fw_getvalue_desfire(int icdev, byte fileNo, int[] value, byte[] session) {
		int m = comm(icdev, fileNo, null);
		if (m < 0)
			return (short) (-m - 1);
		byte[] r = df(icdev, (byte) 0x6C, fileNo);
		if (!ok(r))
			return fail(icdev, r);
		byte[] v = m == 3 ? recvDecipher(Arrays.copyOf(session, 16), Arrays.copyOfRange(r, 1, 9)) : Arrays.copyOfRange(r, 1, 5);
		value[0] = (v[0] & 0xFF) | (v[1] & 0xFF) << 8 | (v[2] & 0xFF) << 16 | (v[3] & 0xFF) << 24;
		return 0;
	}

	private static short value(int icdev, byte ins, byte fileNo, int amount, byte[] session) {
		int m = comm(icdev, fileNo, null);
		if (m < 0)
			return (short) (-m - 1);
		byte[] v = le4(amount), k = Arrays.copyOf(session, 16);
		byte[] wire = m == 1 ? cat(v, mac(k, v)) : m == 3 ? sendDecipher(k, cat(v, crc16(v))) : v;
		byte[] r = df(icdev, cat(new byte[]{ins, fileNo}, wire));
		return ok(r) ? fw_commitTransfer_desfire(icdev) : fail(icdev, r);
	}

	public static short fw_credit_desfire(int icdev, byte fileNo, int value, byte[] session) {
		return value(icdev, (byte) 0x0C, fileNo, value, session);
	}

	public static short fw_debit_desfire(int icdev, byte fileNo, int value, byte[] session) {
		return value(icdev, (byte) 0xDC, fileNo, value, session);
	}

	public static short fw_clearRecord_desfire(int icdev, byte fileNo) {
		byte[] r = df(icdev, (byte) 0xEB, fileNo);
		return ok(r) ? fw_commitTransfer_desfire(icdev) : fail(icdev, r);
	}

	public static short fw_commitTransfer_desfire(int icdev) {
		byte[] r = df(icdev, (byte) 0xC7);
		return ok(r) ? 0 : fail(icdev, r);
	}

	public static short fw_abortTransfer_desfire(int icdev) {
		byte[] r = df(icdev, (byte) 0xA7);
		return ok(r) ? 0 : fail(icdev, r);
	}

	public static short fw_formatPICC_desfire(int icdev) {
		byte[] r = df(icdev, (byte) 0xFC);
		return ok(r) ? 0 : fail(icdev, r);
	}

	// ------------------------------------------------------------------ reader status, contact slot

	public static short fw_rdCardStatus(int icdev, int[] status) {
		short st = cmd(icdev, 'A', (byte) 1);
		if (st < 0)
			return st;
		status[0] = st == 0 ? 1 : 0;
		return 0;
	}

	public static short fw_cpureset(int icdev, byte[] len, byte[] atr) {
		short st = cmd(icdev, 0x7E);
		if (st == 0) {
			byte[] r = answer();
			len[0] = (byte) r.length;
			System.arraycopy(r, 0, atr, 0, r.length);
		}
		return st;
	}

	public static short fw_cpuapdu(int icdev, byte len, byte[] apdu, byte[] rlen, byte[] resp) {
		short st = cmd(icdev, 0x7D, Arrays.copyOf(apdu, len & 0xFF));
		if (st == 0) {
			byte[] r = answer();
			rlen[0] = (byte) r.length;
			System.arraycopy(r, 0, resp, 0, r.length);
		}
		return st;
	}

	public static short fw_setcpu(int icdev, byte type) {
		return cmd(icdev, 0x83, type);
	}

	public static short fw_setcpupara(int icdev, byte t, byte i, byte f) {
		return cmd(icdev, 0x83, t, i, f);
	}

	public static short fw_config_card(int icdev, byte type) {
		return cmd(icdev, 0x87, type);
	}

	// ------------------------------------------------------------------ memory, ISO 15693, type B and AT88 cards
	// The simulated reader holds none of these cards, so each command is answered with its "no card" status.

	public static short fw_read_4442(int icdev, short adr, char[] data, int size) {
		return cmd(icdev, 'p', (byte) 0x31, (byte) adr, (byte) size);
	}

	public static short fw_write_4442(int icdev, short adr, char[] data, int size) {
		return cmd(icdev, 'p', cat(new byte[]{0x32, (byte) adr, (byte) size}, b(data, size)));
	}

	public static short fw_authentikey_4442(int icdev, short adr, int size, char[] key) {
		return cmd(icdev, 'p', cat(new byte[]{0x33, (byte) adr, (byte) size}, b(key, size)));
	}

	public static short fw_changkey_4442(int icdev, short adr, int size, char[] key) {
		return cmd(icdev, 'p', cat(new byte[]{0x34, (byte) adr, (byte) size}, b(key, size)));
	}

	public static short fw_cntReadError_4442(int icdev, char[] count) {
		return cmd(icdev, 'p', (byte) 0x35);
	}

	public static short fw_read_4428(int icdev, short adr, char[] data, int size) {
		return cmd(icdev, 'p', (byte) 0x41, (byte) (adr >> 8), (byte) adr, (byte) size);
	}

	public static short fw_write_4428(int icdev, short adr, char[] data, int size) {
		return cmd(icdev, 'p', cat(new byte[]{0x42, (byte) (adr >> 8), (byte) adr, (byte) size}, b(data, size)));
	}

	public static short fw_authentikey_4428(int icdev, char[] key) {
		return cmd(icdev, 'p', cat(new byte[]{0x43}, b(key, 2)));
	}

	public static short fw_changkey_4428(int icdev, char[] key) {
		return cmd(icdev, 'p', cat(new byte[]{0x44}, b(key, 2)));
	}

	public static short fw_cntReadError_4428(int icdev, char[] count) {
		return cmd(icdev, 'p', (byte) 0x45);
	}

	public static short fw_inventory(int icdev, byte flags, byte maskBits, byte afi, byte[] count, byte[] uids) {
		return cmd(icdev, 0x91, flags, maskBits, afi);
	}

	public static short fw_stay_quiet(int icdev, byte flags, byte[] uid) {
		return cmd(icdev, 0x92, cat(new byte[]{flags}, Arrays.copyOf(uid, 8)));
	}

	public static short fw_select_uid(int icdev, byte flags, byte[] uid) {
		return cmd(icdev, 0x93, cat(new byte[]{flags}, Arrays.copyOf(uid, 8)));
	}

	public static short fw_reset_to_ready(int icdev, byte sub, byte[] password) {
		return cmd(icdev, 0x94, sub);
	}

	public static short fw_readblock(int icdev, byte flags, byte start, byte count, byte[] password, byte[] len, byte[] data) {
		return cmd(icdev, 0x95, flags, start, count);
	}

	public static short fw_writeblock(int icdev, byte flags, byte start, byte count, byte[] password, byte len, byte[] data) {
		return cmd(icdev, 0x96, cat(new byte[]{flags, start, count}, Arrays.copyOf(data, len & 0xFF)));
	}

	public static short fw_lock_block(int icdev, byte flags, byte block, byte[] password) {
		return cmd(icdev, 0x97, flags, block);
	}

	public static short fw_write_afi(int icdev, byte flags, byte afi, byte[] password) {
		return cmd(icdev, 0x98, flags, afi);
	}

	public static short fw_lock_afi(int icdev, byte flags, byte afi, byte[] password) {
		return cmd(icdev, 0x99, flags, afi);
	}

	public static short fw_write_dsfid(int icdev, byte flags, byte dsfid, byte[] password) {
		return cmd(icdev, 0x9A, flags, dsfid);
	}

	public static short fw_lock_dsfid(int icdev, byte flags, byte dsfid, byte[] password) {
		return cmd(icdev, 0x9B, flags, dsfid);
	}

	public static short fw_get_systeminfo(int icdev, byte flags, byte[] password, byte[] len, byte[] data) {
		return cmd(icdev, 0x9C, flags);
	}

	public static short fw_get_securityinfo(int icdev, byte flags, byte start, byte count, byte[] password, byte[] len, byte[] data) {
		return cmd(icdev, 0x9D, flags, start, count);
	}

	public static short fw_set_password(int icdev, byte[] oldPassword, byte id, byte[] password) {
		return cmd(icdev, 0x9E, cat(new byte[]{id}, Arrays.copyOf(password, 4)));
	}

	public static short fw_write_password(int icdev, byte[] oldPassword, byte id, byte[] password) {
		return cmd(icdev, 0x9F, cat(new byte[]{id}, Arrays.copyOf(password, 4)));
	}

	public static short fw_icode_64bitProtect(int icdev, byte[] password) {
		return cmd(icdev, 0xA0);
	}

	public static short fw_protect_page(int icdev, byte[] password, byte pointer, byte condition) {
		return cmd(icdev, 0xA1, pointer, condition);
	}

	public static short fw_request_b(int icdev, byte command, byte hi, byte lo, byte[] answer) {
		return cmd(icdev, 0x88, command, hi, lo);
	}

	public static short fw_attrib(int icdev, byte[] pupi, byte cid) {
		return cmd(icdev, 0x8A, cat(Arrays.copyOf(pupi, 4), new byte[]{cid}));
	}

	public static short fw_check_at(int icdev, byte type, byte[] block) {
		return cmd(icdev, 0x89, type);
	}

	public static short fw_read_at(int icdev, byte type, byte[] block, byte[] answer) {
		return cmd(icdev, 0x89, type);
	}

	public static short fw_write_at(int icdev, byte type, byte[] block) {
		return cmd(icdev, 0x89, type);
	}

	public static short fw_changekey_at(int icdev, byte[] key) {
		return cmd(icdev, 0x89, Arrays.copyOf(key, 8));
	}

	public static short fw_lock_at(int icdev, byte type, byte[] block) {
		return cmd(icdev, 0x89, type);
	}

	public static short fw_CommandLink_at(int icdev, byte[] command, int len, byte[] answer, int[] answerLen) {
		return cmd(icdev, 0x89, Arrays.copyOf(command, len));
	}

	public static short fw_halt_at(int icdev, byte type, byte[] block) {
		return cmd(icdev, 0x89, type);
	}

	public static short fw_count_at(int icdev, byte type, byte[] block) {
		return cmd(icdev, 0x89, type);
	}
}
