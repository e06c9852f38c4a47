package com.hd.decoder;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Java side of the soft barcode decoder library: it finds barcodes in 8-bit
 * gray camera frames (with ZXing). It is opened for one frame size, given as "WIDTHxHEIGHT". Its
 * licence request always comes back refused: no licence is issued here.
 */
public class Decoder_jni {
	private int width;
	private int height;
	private boolean open;

	public int decoder_iOpen(Context context, String libraryPath, String frameSize) {
		if (frameSize == null || !frameSize.matches("[0-9]+x[0-9]+")) {
			return -3;
		}
		String[] parts = frameSize.split("x");
		width = Integer.parseInt(parts[0]);
		height = Integer.parseInt(parts[1]);
		open = width > 0 && height > 0;
		return open ? 0 : -3;
	}

	public int decoder_iClose(int handle) {
		if (!open) {
			return -2;
		}
		open = false;
		return 0;
	}

	public String decoder_iGetDecoderVer() {
		return "ZXing soft decoder 1.0";
	}

	/** Decodes one frame, turned by rotate degrees (0, 90, 180, 270) first. */
	public Result decoder_iDecode(byte[] frame, int size, int rotate) {
		if (!open) {
			return new Result(-2, 0, null);
		}
		if (frame == null || size != width * height || frame.length < size || rotate % 90 != 0) {
			return new Result(-3, 0, null);
		}
		byte[] pixels = frame;
		int w = width;
		int h = height;
		for (int turns = ((rotate / 90) % 4 + 4) % 4; turns > 0; turns--) {
			byte[] turned = new byte[w * h];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					turned[x * h + (h - 1 - y)] = pixels[y * w + x];
				}
			}
			pixels = turned;
			int t = w;
			w = h;
			h = t;
		}
		try {
			com.google.zxing.Result found = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(pixels, w, h, 0, 0, w, h, false))));
			return new Result(0, found.getBarcodeFormat().ordinal() + 1, found.getText().getBytes(StandardCharsets.UTF_8));
		} catch (NotFoundException e) {
			return new Result(-1, 0, null);
		}
	}

	/** 1 when the symbology named is decoded, 0 when not, -1 when the decoder is closed. */
	public int get_feature(Context context, String symbology) {
		if (!open) {
			return -1;
		}
		try {
			BarcodeFormat.valueOf(symbology);
			return 1;
		} catch (IllegalArgumentException | NullPointerException e) {
			return 0;
		}
	}

	/** The licence request: refused, whatever is sent. */
	public int generate_license(Context context, String androidId, String name, int identifyNo, String packageName,
			String packageSign) {
		return -1;
	}
}
