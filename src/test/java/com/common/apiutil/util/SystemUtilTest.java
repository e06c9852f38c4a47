package com.common.apiutil.util;

import android.app.Application;

import com.common.CommonTerminal;
import com.common.standin.Board;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilTest {
	@Test
	public void deviceInformationComesFromTheServiceApp() throws Exception {
		CommonTerminal.boot(true);
		assertTrue(SystemUtil.isInstallServiceApk());
		Board.set("deviceType", 3);
		Board.set("printerType", SystemUtil.PRINTER_80MM_USB_COMMON);
		assertEquals(3, SystemUtil.getDeviceType());
		assertTrue(SystemUtil.checkIs80mmCommonPrinter(null));
		File file = File.createTempFile("printerVersion", ".txt");
		SystemUtil.writeTxtToFile("SY581_921600", file.getPath());
		assertEquals("SY581_921600", SystemUtil.getFileContent(file.getPath()));
		file.delete();
		assertNull(SystemUtil.getFileContent(file.getPath()));
		int memory = SystemUtil.getMemRate();
		assertTrue(memory == -1 || memory >= 0 && memory <= 100);
	}

	@Test
	public void withoutTheServiceAppTheDeviceIsTheDefaultModel() {
		CommonTerminal.boot(false);
		assertFalse(SystemUtil.isInstallServiceApk());
		assertEquals(StringUtil.DeviceModelEnum.TPS900.ordinal(), SystemUtil.getDeviceType());
		assertEquals(460800, SystemUtil.getPrinterSY581Baudrate());
	}
}
