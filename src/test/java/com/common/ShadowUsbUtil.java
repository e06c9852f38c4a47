package com.common;

import com.common.apiutil.usb.UsbUtil;
import com.common.standin.LibCd57a1;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Binds UsbUtil's native methods to the USB-path library's stand-in (LibCd57a1) under
 * Robolectric, in place of loading libcd57a1.
 */
@Implements(UsbUtil.class)
public class ShadowUsbUtil {
	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static String getUsbDevice(int id) {
		return LibCd57a1.getUsbDevice(id);
	}

	@Implementation
	protected static String getUsbDevicehub(int id, int port) {
		return LibCd57a1.getUsbDevicehub(id, port);
	}
}
