package com.common.apiutil.serial;

import android.app.Application;

import com.common.CommonTerminal;
import com.common.ShadowSerial;
import com.common.ShadowUsbUtil;
import com.common.apiutil.DeviceAlreadyOpenException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileNotFoundException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.common.apiutil.serial", "com.common.apiutil.usb"},
		shadows = {ShadowSerial.class, ShadowUsbUtil.class})
public class SerialTest {
	private File line;

	@Before
	public void pipe() throws Exception {
		line = new File(System.getProperty("java.io.tmpdir"), "ttyTest" + System.nanoTime());
		assertEquals(0, new ProcessBuilder("mkfifo", line.getPath()).start().waitFor());
	}

	@After
	public void unplug() {
		line.delete();
	}

	@Test
	public void serialPortCarriesBytesOverTheLine() throws Exception {
		Serial serial = new Serial(line.getPath(), 2, 0);
		serial.getOutputStream().write(new byte[]{0x02, 'O', 'K', 0x03});
		byte[] back = new byte[4];
		assertEquals(4, serial.getInputStream().read(back));
		assertEquals("OK", new String(back, 1, 2));
		serial.closeStream();
		serial.close();
		assertThrows(FileNotFoundException.class, () -> new Serial(line.getPath() + ".absent", 2, 0));
	}

	@Test
	public void serviceSerialPortIsOneOwnerAtATime() throws Exception {
		Application app = CommonTerminal.boot(true);
		Serial2 first = new Serial2(app, line.getPath(), 2, 0);
		assertThrows(DeviceAlreadyOpenException.class, () -> new Serial2(app, line.getPath(), 2, 0));
		first.getOutputStream().write("PIN".getBytes());
		byte[] back = new byte[3];
		assertEquals(3, first.getInputStream().read(back));
		assertEquals("PIN", new String(back));
		assertEquals(0, first.switchMode(Serial2.MODE_PINPAD));
		first.close();
		new Serial2(app, line.getPath(), 2, 0).close();
		assertThrows(FileNotFoundException.class, () -> new Serial2(app, line.getPath() + ".absent", 2, 0));
	}

	@Test
	public void twoServiceSerialPortsKeepTheirOwnLines() throws Exception {
		Application app = CommonTerminal.boot(true);
		File other = new File(line.getPath() + "b");
		assertEquals(0, new ProcessBuilder("mkfifo", other.getPath()).start().waitFor());
		try {
			Serial2 first = new Serial2(app, line.getPath(), 2, 0);
			Serial2 second = new Serial2(app, other.getPath(), 2, 0);
			first.close();
			second.getOutputStream().write("PIN".getBytes());
			byte[] back = new byte[3];
			assertEquals(3, second.getInputStream().read(back));
			second.close();
		} finally {
			other.delete();
		}
	}
}
