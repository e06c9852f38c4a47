package com.common.standin;

/**
 * Stand-in for the USB-path native library (libcd57a1): the device nodes of the card reader's USB
 * functions (IC card, PSAM 1, PSAM 2) on this board, directly on bus 1 or behind the hub port
 * given.
 */
public final class LibCd57a1 {
	private LibCd57a1() {
	}

	/** id 0 IC card, 1 PSAM 1, 2 PSAM 2; null for other ids. */
	public static String getUsbDevice(int id) {
		return id < 0 || id > 2 ? null : String.format("/dev/bus/usb/001/%03d", 2 + id);
	}

	public static String getUsbDevicehub(int id, int port) {
		return id < 0 || id > 2 || port < 1 || port > 4 ? null : String.format("/dev/bus/usb/002/%03d", port * 4 + id);
	}
}
