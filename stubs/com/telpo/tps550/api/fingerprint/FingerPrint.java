package com.telpo.tps550.api.fingerprint;

import com.common.standin.Board;
import com.common.standin.RfCard;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the service app's class of power rails and I/O switches (fingerprint, UHF, iris,
 * printer, PSAM, cameras, fan, LEDs, locks...): each is an output on the board model. The device
 * serial number and the offset slots are kept in the board's non-volatile store.
 */
public class FingerPrint {
	public int c10ReadDeviceSN(byte[] out) {
		return copy(Board.stored("deviceSN"), out);
	}

	public int c10WriteDeviceSN(String serial) {
		return serial == null ? -1 : Board.store("deviceSN", serial);
	}

	public int c10ReadOffsetTelpo(int offset, byte[] out) {
		return copy(Board.stored("offset" + offset), out);
	}

	public int c10WriteOffsetTelpo(int offset, String value) {
		return value == null ? -1 : Board.store("offset" + offset, value);
	}

	private static int copy(String value, byte[] out) {
		if (value == null || out == null) {
			return -1;
		}
		byte[] data = value.getBytes(StandardCharsets.US_ASCII);
		int count = Math.min(data.length, out.length);
		System.arraycopy(data, 0, out, 0, count);
		return count;
	}

	/** The low four bytes of the UID of the card in the RFID field, or -1. */
	public int rfidRead() {
		RfCard card = RfCard.inField();
		if (card == null) {
			return -1;
		}
		byte[] uid = card.uid();
		int value = 0;
		for (int i = 0; i < Math.min(4, uid.length); i++) {
			value = value << 8 | (uid[i] & 0xFF);
		}
		return value;
	}

	public int TPS537setLedLight(int led, String color, int status) {
		return Board.set("TPS537setLedLight" + led + color, status);
	}

	public boolean fingerPrintPower(int value) {
		return Board.set("fingerPrintPower", value) == 0;
	}

	public boolean UHFPower(int value) {
		return Board.set("UHFPower", value) == 0;
	}

	public boolean IrisPower(int value) {
		return Board.set("IrisPower", value) == 0;
	}

	public boolean fingerPrintPowerSPI(int value) {
		return Board.set("fingerPrintPowerSPI", value) == 0;
	}

	public boolean digitalTube(int value) {
		return Board.set("digitalTube", value) == 0;
	}

	public boolean encryptPower(int value) {
		return Board.set("encryptPower", value) == 0;
	}

	public boolean fanPower(int value) {
		return Board.set("fanPower", value) == 0;
	}

	public boolean fingericPower(int value) {
		return Board.set("fingericPower", value) == 0;
	}

	public boolean iccardPower(int value) {
		return Board.set("iccardPower", value) == 0;
	}

	public boolean idcardPower(int value) {
		return Board.set("idcardPower", value) == 0;
	}

	public boolean printerPower(int value) {
		return Board.set("printerPower", value) == 0;
	}

	public boolean psamPower(int value) {
		return Board.set("psamPower", value) == 0;
	}

	public boolean psamSwitch(int value) {
		return Board.set("psamSwitch", value) == 0;
	}

	public boolean setCamPower360C(int value) {
		return Board.set("setCamPower360C", value) == 0;
	}

	public boolean usbPort(int value) {
		return Board.set("usbPort", value) == 0;
	}

	public int C1B80mmPrinterPowerControl(int value) {
		return Board.set("C1B80mmPrinterPowerControl", value);
	}

	public int fingerprintIccPower450P(int value) {
		return Board.set("fingerprintIccPower450P", value);
	}

	public int fingerprintPower450P(int value) {
		return Board.set("fingerprintPower450P", value);
	}

	public int money_box(int value) {
		return Board.set("money_box", value);
	}

	public int rk3399proUsbPower(int value) {
		return Board.set("rk3399proUsbPower", value);
	}

	public int rs485_tps530a(int value) {
		return Board.set("rs485_tps530a", value);
	}

	public int usb_control(int value) {
		return Board.set("usb_control", value);
	}

	public int TPS537nfcReset(int value) {
		return Board.set("TPS537nfcReset", value);
	}

	public int TPS732lockControl(int value) {
		return Board.set("TPS732lockControl", value);
	}

	public int TPM315ioControl(int which, int value) {
		return Board.set("TPM315ioControl" + which, value);
	}

	public int TPS537digital(int which, int value) {
		return Board.set("TPS537digital" + which, value);
	}

	public int TPS537psamReset(int which, int value) {
		return Board.set("TPS537psamReset" + which, value);
	}

	public int TPS550BLedControl(int which, int value) {
		return Board.set("TPS550BLedControl" + which, value);
	}

	public int TPS560LedControl(int which, int value) {
		return Board.set("TPS560LedControl" + which, value);
	}

	public int TPS711LedControl(int which, int value) {
		return Board.set("TPS711LedControl" + which, value);
	}

	public int c10ioctl(int which, int value) {
		return Board.set("c10ioctl" + which, value);
	}

	public int rk3399_rs485_status(int which, int value) {
		return Board.set("rk3399_rs485_status" + which, value);
	}

	public int test_power(int which, int value) {
		return Board.set("test_power" + which, value);
	}

	public int tps980DoubleCamPower(int which, int value) {
		return Board.set("tps980DoubleCamPower" + which, value);
	}

	public int c10GetADCVoltage(int which) {
		return Board.get("c10GetADCVoltage" + which);
	}

	public int c10GetIOstatus(int which) {
		return Board.get("c10GetIOstatus" + which);
	}

	public int c10GetVoltage(int which) {
		return Board.get("c10GetVoltage" + which);
	}
}
