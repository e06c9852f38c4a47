package com.android.bluetooth.printer.qrcode.jni;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JNI binding of the Zint barcode library (libzint): symbols live behind int
 * handles, data is encoded with ZXing, and the raster is drawn in the symbol's colours (six hex
 * digits RRGGBB) at its scale, with whitespace and border around it. Codes follow Zint's: 0
 * success, 2 invalid-option warning, 5 too long, 6 invalid data, 8 invalid option, 10 file access.
 */
public final class Zint {

	private static final int ERROR_INVALID_DATA = 6;
	private static final int ERROR_INVALID_OPTION = 8;
	private static final int ERROR_FILE_ACCESS = 10;

	private static final Map<Integer, Symbol> SYMBOLS = new HashMap<>();
	private static int nextHandle = 1;

	private static final class Symbol {
		int symbology = 20;
		int height = 50;
		int whitespace;
		int border;
		float scale = 1.0f;
		String fg = "000000";
		String bg = "ffffff";
		String outfile = "out.png";
		String errtxt = "";
		BitMatrix modules;
		int[] raster;
		int rasterWidth;
		int rasterHeight;
	}

	private Zint() {
	}

	public static synchronized int create() {
		SYMBOLS.put(nextHandle, new Symbol());
		return nextHandle++;
	}

	public static synchronized void delete(int h) {
		SYMBOLS.remove(h);
	}

	public static synchronized void clear(int h) {
		Symbol s = sym(h);
		s.modules = null;
		s.raster = null;
		s.rasterWidth = s.rasterHeight = 0;
		s.errtxt = "";
	}

	public static void setSymbology(int h, int v) {
		sym(h).symbology = v;
	}

	public static void setHeight(int h, int v) {
		sym(h).height = v;
	}

	public static void setWhitespace_width(int h, int v) {
		sym(h).whitespace = v;
	}

	public static void setBorder_width(int h, int v) {
		sym(h).border = v;
	}

	public static void setOutput_options(int h, int v) {
	}

	public static void setFgcolour(int h, String v) {
		sym(h).fg = v;
	}

	public static void setBgcolour(int h, String v) {
		sym(h).bg = v;
	}

	public static void setScale(int h, float v) {
		sym(h).scale = v;
	}

	public static void setOption_1(int h, int v) {
	}

	public static void setOption_2(int h, int v) {
	}

	public static void setOption_3(int h, int v) {
	}

	public static void setShow_hrt(int h, int v) {
	}

	public static void setInput_mode(int h, int v) {
	}

	public static void setText(int h, String v) {
	}

	public static void setPrimary(int h, String v) {
	}

	public static void setOutfile(int h, String v) {
		sym(h).outfile = v;
	}

	public static String getErrtxt(int h) {
		return sym(h).errtxt;
	}

	/** Encodes data into the symbol's modules. */
	public static int encode(int h, String data) {
		Symbol s = sym(h);
		BarcodeFormat format = format(s.symbology);
		if (format == null)
			return fail(s, ERROR_INVALID_OPTION, "Symbology out of range");
		if (data == null || data.isEmpty())
			return fail(s, ERROR_INVALID_DATA, "No input data");
		Map<EncodeHintType, Object> hints = new HashMap<>();
		hints.put(EncodeHintType.MARGIN, 0);
		try {
			s.modules = new MultiFormatWriter().encode(data, format, 0, 0, hints);
		} catch (Exception e) {
			return fail(s, ERROR_INVALID_DATA, "Invalid data: " + e.getMessage());
		}
		s.errtxt = "";
		return 0;
	}

	/** Encodes data and draws the raster. */
	public static int encodeBuffer(int h, String data) {
		int error = encode(h, data);
		return error != 0 ? error : render(sym(h));
	}

	public static int getBitmapWidth(int h) {
		return sym(h).rasterWidth;
	}

	public static int getBitmapHeight(int h) {
		return sym(h).rasterHeight;
	}

	/** Copies the raster into bitmap, which must be at least the raster's size. */
	public static int getBitmap(int h, Bitmap bitmap) {
		Symbol s = sym(h);
		if (s.raster == null)
			return fail(s, ERROR_INVALID_OPTION, "No buffered symbol");
		if (bitmap.getWidth() < s.rasterWidth || bitmap.getHeight() < s.rasterHeight)
			return fail(s, ERROR_INVALID_OPTION, "Bitmap too small");
		bitmap.setPixels(s.raster, 0, s.rasterWidth, 0, 0, s.rasterWidth, s.rasterHeight);
		return 0;
	}

	/** Draws the encoded symbol and writes it to the outfile; fileType 0 is PNG. */
	public static int print(int h, int fileType) {
		Symbol s = sym(h);
		if (s.modules == null)
			return fail(s, ERROR_INVALID_DATA, "No encoded symbol");
		if (fileType != 0)
			return fail(s, ERROR_INVALID_OPTION, "Unknown output format");
		int error = render(s);
		if (error != 0)
			return error;
		Bitmap bitmap = Bitmap.createBitmap(s.rasterWidth, s.rasterHeight, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(s.raster, 0, s.rasterWidth, 0, 0, s.rasterWidth, s.rasterHeight);
		try (FileOutputStream out = new FileOutputStream(s.outfile)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return fail(s, ERROR_FILE_ACCESS, "Could not open output file");
		}
		return 0;
	}

	private static int render(Symbol s) {
		int fg = colour(s.fg), bg = colour(s.bg);
		if (fg == -1 || bg == -1)
			return fail(s, ERROR_INVALID_OPTION, "Malformed colour target");
		BitMatrix m = s.modules;
		boolean linear = m.getHeight() == 1;
		int quiet = s.whitespace + s.border;
		int cols = m.getWidth() + 2 * quiet, rows = (linear ? s.height : m.getHeight()) + 2 * s.border;
		int w = Math.max(1, Math.round(cols * s.scale)), ht = Math.max(1, Math.round(rows * s.scale));
		int[] px = new int[w * ht];
		for (int y = 0; y < ht; y++) {
			for (int x = 0; x < w; x++) {
				int c = (int) (x / s.scale), r = (int) (y / s.scale);
				boolean bar;
				if (r < s.border || r >= rows - s.border || (s.border > 0 && (c < s.border || c >= cols - s.border)))
					bar = true;
				else if (c < quiet || c >= cols - quiet)
					bar = false;
				else
					bar = m.get(c - quiet, linear ? 0 : r - s.border);
				px[y * w + x] = 0xFF000000 | (bar ? fg : bg);
			}
		}
		s.raster = px;
		s.rasterWidth = w;
		s.rasterHeight = ht;
		return 0;
	}

	private static int colour(String hex) {
		if (hex == null || hex.length() != 6)
			return -1;
		try {
			return Integer.parseInt(hex, 16);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static BarcodeFormat format(int symbology) {
		switch (symbology) {
			case 8: return BarcodeFormat.CODE_39;
			case 13: return BarcodeFormat.EAN_13;
			case 18: return BarcodeFormat.CODABAR;
			case 20: return BarcodeFormat.CODE_128;
			case 34: return BarcodeFormat.UPC_A;
			case 55: return BarcodeFormat.PDF_417;
			case 58: return BarcodeFormat.QR_CODE;
			case 71: return BarcodeFormat.DATA_MATRIX;
			case 89: return BarcodeFormat.ITF;
			case 92: return BarcodeFormat.AZTEC;
			default: return null;
		}
	}

	private static int fail(Symbol s, int code, String text) {
		s.errtxt = text;
		return code;
	}

	private static synchronized Symbol sym(int h) {
		Symbol s = SYMBOLS.get(h);
		if (s == null)
			throw new IllegalArgumentException("no symbol " + h);
		return s;
	}
}
