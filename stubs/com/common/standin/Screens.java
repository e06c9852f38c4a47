package com.common.standin;

import android.graphics.Bitmap;

/**
 * Stand-in for the terminal's customer displays: the 320x240 sub-LCD, which keeps the frame it
 * shows and the text last put on it, and the LED price display, which keeps the amount it shows,
 * its lit caption and its serial link.
 */
public final class Screens {
	public static final int LCD_WIDTH = 320;
	public static final int LCD_HEIGHT = 240;

	private static Bitmap frame;
	private static String lcdText;
	private static boolean lcdReady;
	private static String ledPort;
	private static int ledBaud = 2400;
	private static String ledAmount = "";
	private static int ledCaption;

	private Screens() {
	}

	public static synchronized void reset() {
		frame = null;
		lcdText = null;
		lcdReady = false;
		ledPort = null;
		ledBaud = 2400;
		ledAmount = "";
		ledCaption = 0;
	}

	public static synchronized int lcdInit() {
		frame = Bitmap.createBitmap(LCD_WIDTH, LCD_HEIGHT, Bitmap.Config.ARGB_8888);
		frame.eraseColor(0xFFFFFFFF);
		lcdText = null;
		lcdReady = true;
		return 0;
	}

	public static synchronized int lcdText(String text) {
		if (!lcdReady || text == null) {
			return -1;
		}
		frame.eraseColor(0xFFFFFFFF);
		lcdText = text;
		return 0;
	}

	/** Changes the text shown, which must be there already. */
	public static synchronized int lcdUpdate(String text) {
		if (!lcdReady || lcdText == null || text == null) {
			return -1;
		}
		lcdText = text;
		return 0;
	}

	/** Draws an image with its top left corner at x, y, clipped to the screen. */
	public static synchronized int lcdImage(Bitmap image, int x, int y) {
		if (!lcdReady || image == null || x >= LCD_WIDTH || y >= LCD_HEIGHT) {
			return -1;
		}
		int left = Math.max(x, 0);
		int top = Math.max(y, 0);
		int width = Math.min(image.getWidth() + x, LCD_WIDTH) - left;
		int height = Math.min(image.getHeight() + y, LCD_HEIGHT) - top;
		if (width <= 0 || height <= 0) {
			return -1;
		}
		int[] pixels = new int[width * height];
		image.getPixels(pixels, 0, width, left - x, top - y, width, height);
		frame.setPixels(pixels, 0, width, left, top, width, height);
		lcdText = null;
		return 0;
	}

	public static synchronized String lcdShownText() {
		return lcdText;
	}

	public static synchronized Bitmap lcdFrame() {
		return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
	}

	public static synchronized void ledOpen(String port) {
		ledPort = port;
	}

	public static synchronized boolean ledOpen() {
		return ledPort != null;
	}

	public static synchronized int ledClose() {
		if (ledPort == null) {
			return -1;
		}
		ledPort = null;
		return 0;
	}

	/** Baud rates the display takes. */
	public static synchronized int ledBaud(String baud) {
		if (ledPort == null || !("2400".equals(baud) || "4800".equals(baud) || "9600".equals(baud))) {
			return -1;
		}
		ledBaud = Integer.parseInt(baud);
		return 0;
	}

	/** Eight digits and one decimal point at most. */
	public static synchronized int ledAmount(String amount) {
		if (ledPort == null || amount == null || !amount.matches("[0-9]{1,8}(\\.[0-9]{1,2})?")
				|| amount.replace(".", "").length() > 8) {
			return -1;
		}
		ledAmount = amount;
		return 0;
	}

	/** 0 none, 1 unit price, 2 total, 3 collected, 4 change. */
	public static synchronized void ledCaption(int caption) {
		if (ledPort != null && caption >= 0 && caption <= 4) {
			ledCaption = caption;
		}
	}

	public static synchronized void ledClear() {
		ledAmount = "";
		ledCaption = 0;
	}

	public static synchronized String ledShown() {
		return ledAmount + (ledCaption == 0 ? "" : " [" + new String[]{"", "unit price", "total", "collected", "change"}[ledCaption] + "]");
	}
}
