package com.common.sdk.power;

import com.common.standin.Board;

/**
 * Stand-in for the "PowerControl" system service's manager: each power rail is an output on the
 * board model; the cash drawer opens while its rail is on.
 */
public class PowerControlServiceManager {
	public int miscPower(String device, int value) {
		return device == null || device.isEmpty() ? -1 : Board.set(device, value);
	}

	public int moneyBoxPower(int value) {
		return Board.set("moneyBox", value);
	}

	public int fingerPrintPower(int value) {
		return Board.set("fingerPrintPower", value);
	}

	public int idcardPower(int value) {
		return Board.set("idcardPower", value);
	}

	public int ethernetPower(int value) {
		return Board.set("ethernetPower", value);
	}

	public int iccardPower(int value) {
		return Board.set("iccardPower", value);
	}

	public int psamcardPower(int value) {
		return Board.set("psamcardPower", value);
	}

	public int uhfPower(int value) {
		return Board.set("uhfPower", value);
	}

	public int decodePower(int value) {
		return Board.set("decodePower", value);
	}

	public int irisPower(int value) {
		return Board.set("irisPower", value);
	}

	public int pspPower(int value) {
		return Board.set("pspPower", value);
	}

	public int usbCameraPower(int value) {
		return Board.set("usbCameraPower", value);
	}

	public int zinkPower(int value) {
		return Board.set("zinkPower", value);
	}

	public int usbPower(int value) {
		return Board.set("usbPower", value);
	}

	public int usbNfcPower(int value) {
		return Board.set("usbNfcPower", value);
	}
}
