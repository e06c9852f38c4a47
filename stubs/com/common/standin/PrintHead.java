package com.common.standin;

import android.graphics.Bitmap;

import com.common.apiutil.DeviceNotOpenException;
import com.common.apiutil.printer.NoPaperException;
import com.common.apiutil.printer.OverHeatException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a thermal print mechanism, shared by the printer services: it keeps its settings,
 * the text waiting in its line buffer, and everything it printed, in order, as the paper roll
 * (text lines with their layout, images with their size, barcodes, feeds and cuts). It takes
 * ESC/POS commands as well. Printing fails as the hardware does: closed, out of paper, too hot.
 */
public final class PrintHead {
	public static final int STATUS_OK = 0;
	public static final int STATUS_NO_PAPER = 1;
	public static final int STATUS_OVER_HEAT = 2;

	private static final List<String> roll = new ArrayList<>();
	private static final List<Bitmap> images = new ArrayList<>();
	private static final List<String> pending = new ArrayList<>();
	private static boolean open;
	private static boolean paper = true;
	private static boolean hot;
	private static int align;
	private static int fontSize = 1;
	private static int gray = 1;
	private static int lineSpace;
	private static int leftIndent;
	private static int paperWidth = 384;
	private static boolean bold;
	private static boolean inverse;
	private static boolean underline;
	private static long printCount;
	private static int authLevel;
	private static String authPassword;
	private static boolean authorised = true;

	private PrintHead() {
	}

	public static synchronized void reset() {
		roll.clear();
		images.clear();
		pending.clear();
		open = false;
		paper = true;
		hot = false;
		printCount = 0;
		authLevel = 0;
		authPassword = null;
		authorised = true;
		resetSettings();
	}

	private static void resetSettings() {
		align = 0;
		fontSize = 1;
		gray = 1;
		lineSpace = 0;
		leftIndent = 0;
		bold = false;
		inverse = false;
		underline = false;
	}

	/** What the test bench does to the mechanism. */
	public static synchronized void loadPaper(boolean loaded) {
		paper = loaded;
	}

	public static synchronized void overheat(boolean overheated) {
		hot = overheated;
	}

	public static synchronized List<String> roll() {
		return new ArrayList<>(roll);
	}

	public static synchronized List<Bitmap> images() {
		return new ArrayList<>(images);
	}

	public static synchronized void open() {
		open = true;
	}

	public static synchronized void close() {
		open = false;
	}

	public static synchronized boolean isOpen() {
		return open;
	}

	public static synchronized int status() {
		if (!paper) {
			return STATUS_NO_PAPER;
		}
		return hot ? STATUS_OVER_HEAT : STATUS_OK;
	}

	public static synchronized long printCount() {
		return printCount;
	}

	/** The mechanism refuses to move paper in any state but ready. */
	private static void ready() throws Exception {
		if (!open) {
			throw new DeviceNotOpenException();
		}
		if (!paper) {
			throw new NoPaperException();
		}
		if (hot) {
			throw new OverHeatException();
		}
		if (!authorised) {
			throw new SecurityException("print not authorised");
		}
	}

	public static synchronized void setAlign(int value) {
		align = value;
	}

	public static synchronized void setFontSize(int value) {
		fontSize = value;
	}

	public static synchronized void setGray(int value) {
		gray = value;
	}

	public static synchronized int gray() {
		return gray;
	}

	public static synchronized void setLineSpace(int value) {
		lineSpace = value;
	}

	public static synchronized void setLeftIndent(int value) {
		leftIndent = value;
	}

	public static synchronized void setPaperWidth(int dots) {
		paperWidth = dots;
	}

	public static synchronized void setBold(boolean value) {
		bold = value;
	}

	public static synchronized void setInverse(boolean value) {
		inverse = value;
	}

	public static synchronized void setUnderline(boolean value) {
		underline = value;
	}

	/**
	 * Print authority: from level 1 up, printing needs the password given here to be checked
	 * first.
	 */
	public static synchronized void setAuth(int level, String password) {
		authLevel = level;
		authPassword = password;
		authorised = level <= 0;
	}

	public static synchronized boolean checkAuth(String password) {
		authorised = authLevel <= 0 || (authPassword != null && authPassword.equals(password));
		return authorised;
	}

	/** Text into the line buffer, laid out with the settings in force now. */
	public static synchronized void addText(String text) {
		String[] lines = text.split("\n", -1);
		int count = text.endsWith("\n") ? lines.length - 1 : lines.length;
		for (int i = 0; i < count; i++) {
			queue(lines[i]);
		}
	}

	private static void queue(String line) {
		pending.add(layout() + line);
	}

	/** Text placed offset dots from the left margin. */
	public static synchronized void addTextAt(int offset, String text) {
		queue(" ".repeat(Math.max(0, offset / charWidth('a'))) + text);
	}

	public static synchronized void clearText() {
		pending.clear();
	}

	/** Prints the line buffer. */
	public static synchronized void printText() throws Exception {
		ready();
		roll.addAll(pending);
		pending.clear();
		printCount++;
	}

	private static String layout() {
		StringBuilder sb = new StringBuilder("TEXT[");
		sb.append(align == 1 ? "C" : align == 2 ? "R" : "L").append(",size=").append(fontSize);
		if (bold) {
			sb.append(",bold");
		}
		if (inverse) {
			sb.append(",inverse");
		}
		if (underline) {
			sb.append(",underline");
		}
		if (leftIndent > 0) {
			sb.append(",indent=").append(leftIndent);
		}
		return sb.append("] ").toString();
	}

	public static synchronized void feed(int lines) throws Exception {
		ready();
		roll.add("FEED " + lines);
	}

	public static synchronized void cut() throws Exception {
		ready();
		roll.add("CUT");
	}

	/** Prints a bitmap, scaled down to the paper width when wider. */
	public static synchronized void printImage(Bitmap bitmap) throws Exception {
		ready();
		if (bitmap == null) {
			throw new IllegalArgumentException("InvalidParameter: no bitmap");
		}
		Bitmap printed = bitmap;
		if (bitmap.getWidth() > paperWidth) {
			int height = Math.max(1, bitmap.getHeight() * paperWidth / bitmap.getWidth());
			printed = Bitmap.createScaledBitmap(bitmap, paperWidth, height, false);
		}
		images.add(printed);
		roll.add("IMAGE " + printed.getWidth() + "x" + printed.getHeight());
		printCount++;
	}

	/** Prints a 1-bit raster, width dots by height rows, rows packed 8 dots a byte, MSB first. */
	public static synchronized void printRaster(byte[] data, int width, int height) throws Exception {
		ready();
		int rowBytes = (width + 7) / 8;
		if (data == null || width <= 0 || height <= 0 || data.length < rowBytes * height) {
			throw new IllegalArgumentException("InvalidParameter: raster size");
		}
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				boolean black = (data[y * rowBytes + x / 8] >> (7 - x % 8) & 1) == 1;
				pixels[y * width + x] = black ? 0xFF000000 : 0xFFFFFFFF;
			}
		}
		images.add(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
		roll.add("IMAGE " + width + "x" + height);
		printCount++;
	}

	/** Encodes and prints a barcode; content the symbology cannot carry is refused. */
	public static synchronized void printBarcode(String format, String content, int width, int height) throws Exception {
		ready();
		BitMatrix matrix;
		try {
			matrix = new MultiFormatWriter().encode(content, BarcodeFormat.valueOf(format), width, height);
		} catch (WriterException | IllegalArgumentException e) {
			throw new IllegalArgumentException("InvalidParameter: " + e.getMessage());
		}
		roll.add("BARCODE " + format + " " + content + " (" + matrix.getWidth() + "x" + matrix.getHeight() + ")");
		printCount++;
	}

	/** Width in dots of text in the current font: 12 dots a Latin character, 24 a wide one. */
	public static synchronized int measure(String text) {
		int width = 0;
		for (char c : text.toCharArray()) {
			width += charWidth(c);
		}
		return width * Math.max(fontSize, 1);
	}

	private static int charWidth(char c) {
		return c < 0x2E80 ? 12 : 24;
	}

	/** Columns of text laid side by side, each in its share (weights) of the paper width. */
	public static synchronized void addColumns(String[] texts, int[] weights, int[] aligns) {
		int total = 0;
		for (int weight : weights) {
			total += weight;
		}
		int chars = paperWidth / 12;
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < texts.length; i++) {
			int width = total == 0 ? 0 : chars * weights[i] / total;
			String text = texts[i].length() > width ? texts[i].substring(0, width) : texts[i];
			String pad = " ".repeat(width - text.length());
			int how = aligns != null && i < aligns.length ? aligns[i] : 0;
			line.append(how == 2 ? pad + text : how == 1 ? pad.substring(pad.length() / 2) + text
					+ pad.substring(0, pad.length() - pad.length() / 2) : text + pad);
		}
		queue(line.toString());
	}

	/**
	 * Runs ESC/POS bytes: ESC @, ESC a, ESC E, ESC -, ESC 3, ESC J, ESC d, GS !, GS B, GS L,
	 * GS V, DC2 # and text ended by LF. Unknown commands are refused.
	 */
	public static synchronized void escpos(byte[] data, Charset charset) throws Exception {
		int i = 0;
		StringBuilder text = new StringBuilder();
		while (i < data.length) {
			int b = data[i] & 0xFF;
			if (b == 0x1B || b == 0x1D || b == 0x12) {
				if (i + 1 >= data.length) {
					throw new IllegalArgumentException("InvalidParameter: truncated command");
				}
				int cmd = data[i + 1] & 0xFF;
				int arg = i + 2 < data.length ? data[i + 2] & 0xFF : -1;
				if (b == 0x1B && cmd == '@') {
					resetSettings();
					pending.clear();
					i += 2;
					continue;
				}
				if (arg < 0) {
					throw new IllegalArgumentException("InvalidParameter: truncated command");
				}
				i += 3;
				if (b == 0x1B && cmd == 'a') {
					align = arg;
				} else if (b == 0x1B && cmd == 'E') {
					bold = arg != 0;
				} else if (b == 0x1B && cmd == '-') {
					underline = arg != 0;
				} else if (b == 0x1B && cmd == '3') {
					lineSpace = arg;
				} else if (b == 0x1B && cmd == 'J') {
					feed(arg);
				} else if (b == 0x1B && cmd == 'd') {
					feed(arg);
				} else if (b == 0x1D && cmd == '!') {
					fontSize = (arg & 0x0F) + 1;
				} else if (b == 0x1D && cmd == 'B') {
					inverse = arg != 0;
				} else if (b == 0x1D && cmd == 'L') {
					if (i >= data.length) {
						throw new IllegalArgumentException("InvalidParameter: truncated command");
					}
					leftIndent = arg | (data[i++] & 0xFF) << 8;
				} else if (b == 0x1D && cmd == 'V') {
					cut();
				} else if (b == 0x12 && cmd == '#') {
					gray = arg;
				} else {
					throw new IllegalArgumentException("InvalidParameter: command " + b + " " + cmd);
				}
			} else if (b == 0x0A) {
				queue(text.toString());
				text.setLength(0);
				printText();
				i++;
			} else {
				int start = i;
				while (i < data.length && data[i] != 0x0A && data[i] != 0x1B && data[i] != 0x1D && data[i] != 0x12) {
					i++;
				}
				text.append(new String(data, start, i - start, charset));
			}
		}
		if (text.length() > 0) {
			queue(text.toString());
		}
	}

	public static void escpos(byte[] data) throws Exception {
		escpos(data, StandardCharsets.UTF_8);
	}
}
