package com.common.standin;

import android.graphics.Bitmap;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for an identity-card reader module and the card laid on it. The card holds what a
 * resident identity card holds: 256 bytes of text (128 UTF-16LE characters in fixed fields), a
 * 1024-byte photo and, if enrolled, a 1024-byte fingerprint. The module answers a read with the
 * card's data framed as on the wire: preamble AA AA AA 96 69, length, status 00 00 90, the three
 * block lengths, the blocks, and an XOR check byte. The photo of this stand-in card is a 32x32
 * 8-bit gray image, which decodePhoto turns back into a bitmap.
 */
public final class IdModule {
	public static final int PHOTO_SIDE = 32;
	private static final int[] WIDTHS = {15, 1, 2, 8, 35, 18, 15, 8, 8, 18};
	private static boolean open;
	private static String[] fields;
	private static byte[] photo;
	private static byte[] finger;
	private static byte[] phyAddr;
	private static boolean found;
	private static boolean selected;

	private IdModule() {
	}

	public static synchronized void reset() {
		open = false;
		fields = null;
		photo = null;
		finger = null;
		phyAddr = null;
		found = false;
		selected = false;
	}

	/**
	 * Lays a card on the reader. Fields as printed on the card: name, sex code (1 male, 2 female),
	 * nation code, birth date yyyyMMdd, address, number, issuing authority, valid from and valid
	 * to (yyyyMMdd each). finger may be null.
	 */
	public static synchronized void present(String name, String sex, String nation, String born, String address,
			String number, String authority, String from, String to, byte[] photo, byte[] finger) {
		fields = new String[]{name, sex, nation, born, address, number, authority, from, to, ""};
		IdModule.photo = photo == null ? new byte[1024] : Arrays.copyOf(photo, 1024);
		IdModule.finger = finger == null ? null : Arrays.copyOf(finger, 1024);
		phyAddr = Arrays.copyOf(number.getBytes(StandardCharsets.US_ASCII), 8);
		found = false;
		selected = false;
	}

	public static synchronized void remove() {
		fields = null;
		found = false;
		selected = false;
	}

	public static synchronized void open() {
		open = true;
	}

	public static synchronized void close() {
		open = false;
		found = false;
		selected = false;
	}

	public static synchronized boolean isOpen() {
		return open;
	}

	public static synchronized boolean find() {
		found = open && fields != null;
		return found;
	}

	public static synchronized boolean select() {
		selected = found && fields != null;
		return selected;
	}

	/** The framed card data, after find and select; null when no card answered. */
	public static synchronized byte[] read(boolean withFinger) {
		if (!selected || fields == null) {
			return null;
		}
		byte[] text = text();
		boolean fp = withFinger && finger != null;
		int bodyLength = 3 + 6 + 256 + 1024 + (fp ? 1024 : 0);
		byte[] frame = new byte[7 + bodyLength + 1];
		frame[0] = frame[1] = frame[2] = (byte) 0xAA;
		frame[3] = (byte) 0x96;
		frame[4] = 0x69;
		frame[5] = (byte) ((bodyLength + 1) >> 8);
		frame[6] = (byte) (bodyLength + 1);
		frame[9] = (byte) 0x90;
		frame[10] = 0x01;
		frame[11] = 0x00;
		frame[12] = 0x04;
		frame[13] = 0x00;
		frame[14] = (byte) (fp ? 0x04 : 0x00);
		frame[15] = 0x00;
		System.arraycopy(text, 0, frame, 16, 256);
		System.arraycopy(photo, 0, frame, 272, 1024);
		if (fp) {
			System.arraycopy(finger, 0, frame, 1296, 1024);
		}
		byte check = 0;
		for (int i = 5; i < frame.length - 1; i++) {
			check ^= frame[i];
		}
		frame[frame.length - 1] = check;
		return frame;
	}

	private static byte[] text() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < WIDTHS.length; i++) {
			String value = fields[i] == null ? "" : fields[i];
			if (value.length() > WIDTHS[i]) {
				value = value.substring(0, WIDTHS[i]);
			}
			sb.append(value).append(" ".repeat(WIDTHS[i] - value.length()));
		}
		return sb.toString().getBytes(StandardCharsets.UTF_16LE);
	}

	/**
	 * The card's fields as the module decodes them: name, sex, nation, born, address, number,
	 * authority, period "from-to"; null when no card was read.
	 */
	public static synchronized String[] fields() {
		if (!selected || fields == null) {
			return null;
		}
		String[] out = new String[8];
		for (int i = 0; i < 7; i++) {
			out[i] = fields[i].trim();
		}
		out[7] = fields[7].trim() + "-" + fields[8].trim();
		return out;
	}

	public static synchronized byte[] photo() {
		return selected && photo != null ? photo.clone() : null;
	}

	public static synchronized byte[] finger() {
		return selected && finger != null ? finger.clone() : null;
	}

	public static synchronized byte[] phyAddr() {
		return found && phyAddr != null ? phyAddr.clone() : null;
	}

	/** The module's security module number, fixed in its hardware. */
	public static String samId() {
		return "05.01-20240101-0012345678-2100000001";
	}

	public static String version() {
		return "IDM 2.1";
	}

	/** The photo block of this stand-in card as a bitmap, or null when it is not one. */
	public static Bitmap decodePhoto(byte[] data) {
		if (data == null || data.length < PHOTO_SIDE * PHOTO_SIDE) {
			return null;
		}
		int[] pixels = new int[PHOTO_SIDE * PHOTO_SIDE];
		for (int i = 0; i < pixels.length; i++) {
			int y = data[i] & 0xFF;
			pixels[i] = 0xFF000000 | y << 16 | y << 8 | y;
		}
		return Bitmap.createBitmap(pixels, PHOTO_SIDE, PHOTO_SIDE, Bitmap.Config.ARGB_8888);
	}
}
