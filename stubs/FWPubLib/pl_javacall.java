package FWPubLib;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the reader vendor's public JNI helper library (libFWPubLib): hex/ASCII conversion,
 * byte packing, CRCs, DES/3DES/AES and the 16-bit TEA, written in Java. Every char holds one byte.
 * 3DES keys are 16 bytes (K1 K2 K1); a key whose halves are equal acts as single DES.
 */
public class pl_javacall {

	public pl_javacall() {
	}

	/** Binary to ASCII hex: asciiLen hex chars are written from asciiLen / 2 bytes. */
	public static void _hex_a(char[] asc, char[] bin, int asciiLen) {
		final String digits = "0123456789ABCDEF";
		for (int i = 0; i < asciiLen; i++)
			asc[i] = digits.charAt((i & 1) == 0 ? (bin[i >> 1] >> 4) & 0xF : bin[i >> 1] & 0xF);
	}

	/** ASCII hex to binary: len bytes from 2 * len hex chars; 0 on success, 1 on a non-hex char. */
	public static int _a_hex(char[] bin, char[] asc, int len) {
		for (int i = 0; i < len; i++) {
			int hi = Character.digit(asc[2 * i], 16), lo = Character.digit(asc[2 * i + 1], 16);
			if (hi < 0 || lo < 0)
				return 1;
			bin[i] = (char) (hi << 4 | lo);
		}
		return 0;
	}

	/** value into n bytes: order 1 puts the most significant byte first, 0 the least. */
	public static void ULToMultiByte(int value, char[] out, int n, int order) {
		for (int i = 0; i < n; i++)
			out[order == 1 ? n - 1 - i : i] = (char) ((value >>> (8 * i)) & 0xFF);
	}

	/** n bytes into value[0]: order 1 reads the most significant byte first, 0 the least. */
	public static void MultiByteToUL(char[] in, int n, int order, int[] value) {
		int v = 0;
		for (int i = 0; i < n; i++)
			v |= (in[order == 1 ? n - 1 - i : i] & 0xFF) << (8 * i);
		value[0] = v;
	}

	/** Length after padding to whole 8-byte blocks (0x80 then zeros, only when needed). */
	public static int GetCipherReLen(int len) {
		return (len % 8 == 0) ? len : (len / 8 + 1) * 8;
	}

	/** DES-CBC with the given IV over len bytes padded by GetCipherReLen; 0 on success. */
	public static int ic_encrypt_ECB(char[] key, char[] data, short len, char[] out, char[] iv) {
		byte[] k = bytes(key, 0, 8);
		byte[] prev = bytes(iv, 0, 8);
		byte[] in = pad(data, len, false);
		for (int b = 0; b < in.length; b += 8) {
			for (int i = 0; i < 8; i++)
				prev[i] ^= in[b + i];
			prev = block("DES", k, true, prev);
			chars(prev, out, b);
		}
		return 0;
	}

	/** DES-ECB over len bytes padded by GetCipherReLen; 0 on success. */
	public static int ic_encrypt(char[] key, char[] data, short len, char[] out) {
		byte[] in = pad(data, len, false);
		chars(block("DES", bytes(key, 0, 8), true, in), out, 0);
		return 0;
	}

	/** 3DES-ECB over len bytes padded by GetCipherReLen; 0 on success. */
	public static int ic_encrypt_3DES_ECB(char[] key, char[] data, short len, char[] out) {
		byte[] in = pad(data, len, false);
		chars(block("DESede", des3(key), true, in), out, 0);
		return 0;
	}

	/**
	 * Retail MAC (ISO 9797-1 algorithm 3): data padded with 0x80 and zeros, DES-CBC under the left
	 * key half from iv, the last block 3DES; the 8-byte result goes to mac. 0 on success.
	 */
	public static int ic_encrypt_3DES_ECB_MAC(char[] key, char[] data, short len, char[] mac, char[] iv) {
		byte[] k = bytes(key, 0, 16);
		byte[] left = java.util.Arrays.copyOf(k, 8);
		byte[] in = pad(data, len, true);
		byte[] prev = bytes(iv, 0, 8);
		for (int b = 0; b < in.length; b += 8) {
			for (int i = 0; i < 8; i++)
				prev[i] ^= in[b + i];
			prev = b + 8 < in.length ? block("DES", left, true, prev) : block("DESede", des3(key), true, prev);
		}
		chars(prev, mac, 0);
		return 0;
	}

	/** 3DES-CBC decryption of hexLen hex chars (hexLen / 2 bytes) into binary out. */
	public static void tripledecry_CBC(char[] key, char[] iv, char[] hex, int hexLen, char[] out) {
		byte[] in = fromHex(hex, hexLen);
		byte[] prev = bytes(iv, 0, 8);
		for (int b = 0; b + 8 <= in.length; b += 8) {
			byte[] c = java.util.Arrays.copyOfRange(in, b, b + 8);
			byte[] p = block("DESede", des3(key), false, c);
			for (int i = 0; i < 8; i++)
				out[b + i] = (char) ((p[i] ^ prev[i]) & 0xFF);
			prev = c;
		}
	}

	/**
	 * Send-mode deciphering of hexLen hex chars: each block is XORed with the previous result and
	 * then 3DES-decrypted, so the card recovers the data by enciphering in CBC.
	 */
	public static void tripledecry_CBC_sendMode(char[] key, char[] iv, char[] hex, int hexLen, char[] out) {
		byte[] in = fromHex(hex, hexLen);
		byte[] prev = bytes(iv, 0, 8);
		for (int b = 0; b + 8 <= in.length; b += 8) {
			for (int i = 0; i < 8; i++)
				prev[i] ^= in[b + i];
			prev = block("DESede", des3(key), false, prev);
			chars(prev, out, b);
		}
	}

	/** 3DES-CBC encryption of len binary bytes (whole blocks). */
	public static void tripleencry_CBC_sendMode(char[] key, char[] iv, char[] data, int len, char[] out) {
		byte[] prev = bytes(iv, 0, 8);
		for (int b = 0; b + 8 <= len; b += 8) {
			for (int i = 0; i < 8; i++)
				prev[i] ^= (byte) data[b + i];
			prev = block("DESede", des3(key), true, prev);
			chars(prev, out, b);
		}
	}

	/** Legacy DESFire MAC: 3DES-CBC from a zero IV over data zero-padded to 8, first 4 bytes of the last block. */
	public static void getMAC(char[] data, int len, char[] mac, char[] key) {
		int padded = (len + 7) / 8 * 8;
		char[] in = java.util.Arrays.copyOf(data, Math.max(padded, data.length));
		for (int i = len; i < padded; i++)
			in[i] = 0;
		char[] out = new char[padded];
		tripleencry_CBC_sendMode(key, new char[8], in, padded, out);
		for (int i = 0; i < 4; i++)
			mac[i] = out[padded - 8 + i];
	}

	/** AES-128-CBC encryption in place; iv is not changed. */
	public static void Cipher_CBC(char[] iv, char[] key, char[] data, int len) {
		aesCbc(iv, key, data, len, true);
	}

	/** AES-128-CBC decryption in place; iv is not changed. */
	public static void InvCipher_CBC(char[] iv, char[] key, char[] data, int len) {
		aesCbc(iv, key, data, len, false);
	}

	/** AES-128-ECB encryption in place. */
	public static void Cipher_ECB(char[] key, char[] data, int len) {
		chars(block("AES", bytes(key, 0, 16), true, bytes(data, 0, len)), data, 0);
	}

	/** AES-128-ECB decryption in place. */
	public static void InvCipher_ECB(char[] key, char[] data, int len) {
		chars(block("AES", bytes(key, 0, 16), false, bytes(data, 0, len)), data, 0);
	}

	/** ISO 14443 CRC: type 1 is CRC_A (preset 0x6363), 2 is CRC_B (preset 0xFFFF, inverted). */
	public static void ComputeCrc(int type, char[] data, int len, char[] low, char[] high) {
		int crc = type == 2 ? 0xFFFF : 0x6363;
		for (int i = 0; i < len; i++) {
			int b = (data[i] ^ crc) & 0xFF;
			b = (b ^ (b << 4)) & 0xFF;
			crc = ((crc >> 8) ^ (b << 8) ^ (b << 3) ^ (b >> 4)) & 0xFFFF;
		}
		if (type == 2)
			crc = ~crc & 0xFFFF;
		low[0] = (char) (crc & 0xFF);
		high[0] = (char) (crc >> 8);
	}

	/** DESFire CRC32 (polynomial 0xEDB88320, preset 0xFFFFFFFF, not inverted), low byte first. */
	public static void ComputeCrc32(char[] data, int len, char[] out) {
		int crc = 0xFFFFFFFF;
		for (int i = 0; i < len; i++) {
			crc ^= data[i] & 0xFF;
			for (int b = 0; b < 8; b++)
				crc = (crc >>> 1) ^ ((crc & 1) != 0 ? 0xEDB88320 : 0);
		}
		for (int i = 0; i < 4; i++)
			out[i] = (char) ((crc >>> (8 * i)) & 0xFF);
	}

	/** TEA on 16-bit halves: v[0] and v[1] are enciphered in place under four 16-bit key words. */
	public static void fwcom_tea(int[] key, char rounds, int[] v) {
		int y = v[0] & 0xFFFF, z = v[1] & 0xFFFF, sum = 0;
		for (int n = 0; n < rounds; n++) {
			sum = (sum + 0x9E37) & 0xFFFF;
			y = (y + ((((z << 4) + key[0]) ^ (z + sum) ^ ((z >>> 5) + key[1])) & 0xFFFF)) & 0xFFFF;
			z = (z + ((((y << 4) + key[2]) ^ (y + sum) ^ ((y >>> 5) + key[3])) & 0xFFFF)) & 0xFFFF;
		}
		v[0] = y;
		v[1] = z;
	}

	/** XOR of the first len bytes (the T=1 block check). */
	public static int genXor(char[] data, int len) {
		int x = 0;
		for (int i = 0; i < len; i++)
			x ^= data[i];
		return x & 0xFF;
	}

	private static void aesCbc(char[] iv, char[] key, char[] data, int len, boolean enc) {
		try {
			Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
			c.init(enc ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(bytes(key, 0, 16), "AES"),
					new javax.crypto.spec.IvParameterSpec(bytes(iv, 0, 16)));
			chars(c.doFinal(bytes(data, 0, len)), data, 0);
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] des3(char[] key) {
		byte[] k = new byte[24];
		for (int i = 0; i < 24; i++)
			k[i] = (byte) key[i % 16];
		return k;
	}

	private static byte[] block(String alg, byte[] key, boolean enc, byte[] in) {
		try {
			Cipher c = Cipher.getInstance(alg + "/ECB/NoPadding");
			c.init(enc ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, alg));
			return c.doFinal(in);
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] pad(char[] data, int len, boolean always) {
		int n = always ? (len / 8 + 1) * 8 : GetCipherReLen(len);
		byte[] out = new byte[n];
		for (int i = 0; i < len; i++)
			out[i] = (byte) data[i];
		if (n > len)
			out[len] = (byte) 0x80;
		return out;
	}

	private static byte[] fromHex(char[] hex, int hexLen) {
		char[] bin = new char[hexLen / 2];
		_a_hex(bin, hex, hexLen / 2);
		return bytes(bin, 0, bin.length);
	}

	private static byte[] bytes(char[] c, int off, int n) {
		byte[] b = new byte[n];
		for (int i = 0; i < n && off + i < c.length; i++)
			b[i] = (byte) c[off + i];
		return b;
	}

	private static void chars(byte[] b, char[] out, int off) {
		for (int i = 0; i < b.length && off + i < out.length; i++)
			out[off + i] = (char) (b[i] & 0xFF);
	}
}
