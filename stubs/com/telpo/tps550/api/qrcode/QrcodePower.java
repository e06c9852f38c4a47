package com.telpo.tps550.api.qrcode;

import com.common.standin.Scanner;

/**
 * Stand-in for the service app's QR module power switch, on the Scanner model.
 */
public class QrcodePower {
	public void openQrcode() {
		Scanner.power(true);
	}

	public void closeQrcode() {
		Scanner.power(false);
	}
}
