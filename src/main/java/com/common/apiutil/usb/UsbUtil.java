package com.common.apiutil.usb;

public class UsbUtil {
	static {
		// Loaded when the class initialises; the native methods below cannot link without it.
		System.loadLibrary("cd57a1");
	}
	public static final int ID_IC_CARD = 0;
	public static final int ID_PSAM_CARD1 = 1;
	public static final int ID_PSAM_CARD2 = 2;
	/**
	 * Get the file descriptor of IC card and PSAM card
	 * @param id IC card as ID_IC_CARD,PSAM1 as ID_PSAM_CARD1,PSAM2 as ID_PSAM_CARD2
	 * @return return file descriptor path
	 */
	public static native String getUsbDevice(int id);
	public static native String getUsbDevicehub(int id, int port);
}
