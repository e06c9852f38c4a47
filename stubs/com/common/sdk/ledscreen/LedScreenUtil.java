package com.common.sdk.ledscreen;

import com.common.standin.Screens;

/**
 * Stand-in for the service app's LED price display class, on the Screens model.
 */
public class LedScreenUtil {
	public void openLedScreen(String port) {
		Screens.ledOpen(port);
	}

	public void switchCharacter(int index) {
		Screens.ledCaption(index);
	}

	public int showInputMoney(String amount) {
		return Screens.ledAmount(amount);
	}

	public void clearAll() {
		Screens.ledClear();
	}

	public void reset() {
		Screens.ledClear();
	}

	public int modifyBaud(String baud) {
		return Screens.ledBaud(baud);
	}

	public int closeLedScreen() {
		return Screens.ledClose();
	}
}
