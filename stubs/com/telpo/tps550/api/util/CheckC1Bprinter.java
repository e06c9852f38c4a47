package com.telpo.tps550.api.util;

import com.common.standin.Board;

/**
 * Stand-in for the service app's probe of the 80 mm printer module: its serial port, its serial
 * number and its firmware version, as the board records them for the fitted module.
 */
public class CheckC1Bprinter {
	public String checkSerialPort() {
		return Board.stored("c1bPort");
	}

	public String checkSerialFromFile() {
		return Board.stored("c1bSerial");
	}

	public byte[] checkVersion() {
		String version = Board.stored("c1bVersion");
		return version == null ? null : version.getBytes();
	}
}
