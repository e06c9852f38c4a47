package com.common.standin;

import android.graphics.Bitmap;

/**
 * The calls the sub-LCD services answer, over the Screens model.
 */
public class SubLcdBase {
	public int init() {
		return Screens.lcdInit();
	}

	public int show(String text) {
		return Screens.lcdText(text);
	}

	public int show(Bitmap bitmap) {
		return Screens.lcdImage(bitmap, 0, 0);
	}

	public int show(Bitmap bitmap, int x, int y) {
		return Screens.lcdImage(bitmap, x, y);
	}

	public int update(String text) {
		return Screens.lcdUpdate(text);
	}

	public String getVersion() {
		return "SubLcd 1.0";
	}

	public int getScreenHeight() {
		return Screens.LCD_HEIGHT;
	}

	public int getScreenWidth() {
		return Screens.LCD_WIDTH;
	}
}
