package com.common.face.api;

import com.common.standin.Board;

/**
 * Stand-in for the Java side of the face-terminal board library that PosUtil and CommonUtil use
 * when the service package is absent: relays, RS485 direction, GPIO levels and the Wiegand
 * output, kept on the board model.
 */
public final class FaceUtil {
	private FaceUtil() {
	}

	public static int RelaysSet(int relay, int status) {
		return Board.set("relay" + relay, status);
	}

	public static int RS485SetMode(int mode) {
		return Board.set("rs485Mode", mode);
	}

	/** 1 for a high pin, 0 for a low one. */
	public static int GetGpioState(int pin) {
		return Board.pinState(pin)[1] == Board.LEVEL_HIGH ? 1 : 0;
	}

	public static int WiegandSetBitLength(int bits) {
		return Board.setWiegandBits(bits);
	}

	public static int WiegandSend(long value) {
		return Board.wiegandSend(value);
	}
}
