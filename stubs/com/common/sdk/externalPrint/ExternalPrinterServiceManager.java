package com.common.sdk.externalPrint;

import com.common.standin.Board;
import com.common.standin.PrintHead;
import com.common.standin.PrinterFacade;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the "extprint" system service's manager: an external printer with its own
 * firmware, keys, LED and beeper, printing on the PrintHead model. Its calls answer 0 for
 * success and a negative code otherwise.
 */
public class ExternalPrinterServiceManager extends PrinterFacade {
	private static final Deque<Integer> keys = new ArrayDeque<>();
	private static byte[] firmware;

	/** A key pressed on the printer's panel. */
	public static synchronized void pressKey(int key) {
		keys.add(key);
	}

	public int openDevice(int timeout, int cutter) {
		PrintHead.open();
		Board.set("extPrinterCutter", cutter);
		return 0;
	}

	public int closeDevice() {
		PrintHead.close();
		return 0;
	}

	/** Firmware images start with the text "FW"; anything else is refused. */
	public int upgrade(byte[] file) {
		if (file == null || file.length < 2 || file[0] != 'F' || file[1] != 'W') {
			return -2;
		}
		firmware = file.clone();
		return 0;
	}

	public String getBootloaderVersion() {
		return "BL 1.0";
	}

	public String getAppVersion() {
		return firmware == null ? "APP 1.0" : "APP " + new String(firmware, 2, firmware.length - 2, StandardCharsets.US_ASCII).trim();
	}

	public int loadKernel() {
		return firmware == null ? -1 : 0;
	}

	public int getKey() {
		synchronized (ExternalPrinterServiceManager.class) {
			Integer key = keys.peek();
			return key == null ? -1 : key;
		}
	}

	public int clearKey() {
		synchronized (ExternalPrinterServiceManager.class) {
			keys.clear();
			return 0;
		}
	}

	/** 1 when no key is waiting, 0 otherwise. */
	public int isEmptyKey() {
		synchronized (ExternalPrinterServiceManager.class) {
			return keys.isEmpty() ? 1 : 0;
		}
	}

	public int setLed(int flag) {
		return Board.set("extPrinterLed", flag);
	}

	public int setBeep(int times) {
		return Board.set("extPrinterBeeps", Board.get("extPrinterBeeps") + times);
	}

	/**
	 * Sends request to the printer. DLE EOT n asks for the status byte; anything else is ESC/POS.
	 * responseLen[0] gets the number of bytes put in response.
	 */
	public int transmit(int timeout, int serial, byte[] request, int requestLen, byte[] response, int[] responseLen) {
		if (request == null || requestLen > request.length) {
			return -1;
		}
		if (requestLen == 3 && request[0] == 0x10 && request[1] == 0x04) {
			response[0] = (byte) (PrintHead.status() << 5);
			responseLen[0] = 1;
			return 0;
		}
		byte[] data = new byte[requestLen];
		System.arraycopy(request, 0, data, 0, requestLen);
		try {
			PrintHead.escpos(data);
		} catch (Exception e) {
			return -3;
		}
		responseLen[0] = 0;
		return 0;
	}

	/**
	 * Reads an uncompressed 24-bit BMP file (path given as its bytes) into points as 256-level
	 * gray: width and height as two little-endian shorts, then one byte a pixel, top row first.
	 * Returns the number of bytes written, or -1.
	 */
	public long bmpConvertTo256(byte[] path, byte[] points) {
		try (FileInputStream in = new FileInputStream(new String(path, StandardCharsets.UTF_8).trim())) {
			byte[] bmp = in.readAllBytes();
			if (bmp.length < 54 || bmp[0] != 'B' || bmp[1] != 'M' || le(bmp, 28, 2) != 24) {
				return -1;
			}
			int offset = le(bmp, 10, 4);
			int width = le(bmp, 18, 4);
			int height = Math.abs(le(bmp, 22, 4));
			int rowSize = (width * 3 + 3) & ~3;
			if (points.length < 4 + width * height) {
				return -1;
			}
			points[0] = (byte) width;
			points[1] = (byte) (width >> 8);
			points[2] = (byte) height;
			points[3] = (byte) (height >> 8);
			for (int y = 0; y < height; y++) {
				int row = offset + (height - 1 - y) * rowSize;
				for (int x = 0; x < width; x++) {
					int b = bmp[row + 3 * x] & 0xFF;
					int g = bmp[row + 3 * x + 1] & 0xFF;
					int r = bmp[row + 3 * x + 2] & 0xFF;
					points[4 + y * width + x] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
				}
			}
			return 4 + (long) width * height;
		} catch (IOException e) {
			return -1;
		}
	}

	/** Prints a 256-level gray image as made by bmpConvertTo256, at x dots from the left. */
	public int drawBmp256(int x, int y, byte[] points) {
		if (points == null || points.length < 4) {
			return -1;
		}
		int width = le(points, 0, 2);
		int height = le(points, 2, 2);
		int rowBytes = (width + 7) / 8;
		byte[] raster = new byte[rowBytes * height];
		for (int row = 0; row < height; row++) {
			for (int col = 0; col < width; col++) {
				if ((points[4 + row * width + col] & 0xFF) < 128) {
					raster[row * rowBytes + col / 8] |= (byte) (0x80 >> (col % 8));
				}
			}
		}
		try {
			PrintHead.setLeftIndent(x);
			PrintHead.printRaster(raster, width, height);
			return 0;
		} catch (Exception e) {
			return -3;
		}
	}

	private static int le(byte[] data, int at, int count) {
		int value = 0;
		for (int i = count - 1; i >= 0; i--) {
			value = value << 8 | (data[at + i] & 0xFF);
		}
		return value;
	}
}
