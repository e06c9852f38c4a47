package com.common.standin;

/**
 * The GPIO calls the board services answer alike, over the board model.
 */
public final class Gpio {
	private Gpio() {
	}

	/** status: GPIO_INPUT or GPIO_OUTPUT. */
	public static int control(int pin, int status) {
		return Board.setPinDirection(pin, status);
	}

	/** {direction, level}. */
	public static int[] status(int pin) {
		return Board.pinState(pin);
	}

	/** level: LEVEL_LOW or LEVEL_HIGH. */
	public static int level(int pin, int level) {
		return Board.setPinLevel(pin, level);
	}
}
