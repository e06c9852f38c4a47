package com.common.sdk.led;

import com.common.standin.Board;

/**
 * Stand-in for the "LED" system service's manager: each LED, lamp and indicator is an output on
 * the board model, keeping the value last set (on/off, level or colour).
 */
public class LEDServiceManager {
	public int on(int id) {
		Board.set("led" + id + ".blink", 0);
		return Board.set("led" + id, 1);
	}

	public int off(int id) {
		Board.set("led" + id + ".blink", 0);
		return Board.set("led" + id, 0);
	}

	/** Blinking: on, with the period in ms. */
	public int blink(int id, int interval) {
		if (interval <= 0) {
			return -1;
		}
		Board.set("led" + id + ".blink", interval);
		return Board.set("led" + id, 1);
	}

	/** Brightness 0 to 255. */
	public int brightnessAdjustment(int level) {
		return level < 0 || level > 255 ? -1 : Board.set("brightness", level);
	}

	public int setColorLed(int id, int red, int green) {
		return Board.set("colorLed" + id, (red & 0xFF) << 8 | (green & 0xFF));
	}

	public int powerRedLed(int value) {
		return Board.set("powerRedLed", value);
	}

	public int powerGreenLed(int value) {
		return Board.set("powerGreenLed", value);
	}

	public int powerYellowLed(int value) {
		return Board.set("powerYellowLed", value);
	}

	public int networkRedLed(int value) {
		return Board.set("networkRedLed", value);
	}

	public int networkGreenLed(int value) {
		return Board.set("networkGreenLed", value);
	}

	public int networkYellowLed(int value) {
		return Board.set("networkYellowLed", value);
	}

	public int openGreenFillLight(int value) {
		return Board.set("openGreenFillLight", value);
	}

	public int openRedFillLight(int value) {
		return Board.set("openRedFillLight", value);
	}

	public int openBlueFillLight(int value) {
		return Board.set("openBlueFillLight", value);
	}

	public int openWhiteFillLight(int value) {
		return Board.set("openWhiteFillLight", value);
	}

	public int openWhiteFillLightPwm(int value) {
		return Board.set("openWhiteFillLightPwm", value);
	}

	public int openIrLedFillLight(int value) {
		return Board.set("openIrLedFillLight", value);
	}

	public int openGreen1Indicator(int value) {
		return Board.set("openGreen1Indicator", value);
	}

	public int openGreen2Indicator(int value) {
		return Board.set("openGreen2Indicator", value);
	}

	public int openGreen3Indicator(int value) {
		return Board.set("openGreen3Indicator", value);
	}

	public int openGreen4Indicator(int value) {
		return Board.set("openGreen4Indicator", value);
	}

	public int openRed1Indicator(int value) {
		return Board.set("openRed1Indicator", value);
	}

	public int openRed2Indicator(int value) {
		return Board.set("openRed2Indicator", value);
	}

	public int openRed3Indicator(int value) {
		return Board.set("openRed3Indicator", value);
	}

	public int openRed4Indicator(int value) {
		return Board.set("openRed4Indicator", value);
	}

	public int netLedPower(int value) {
		return Board.set("netLedPower", value);
	}

	public int powerLedPower(int value) {
		return Board.set("powerLedPower", value);
	}

	public int dcLedPower(int value) {
		return Board.set("dcLedPower", value);
	}
}
