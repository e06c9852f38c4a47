package com.common.apiutil.powercontrol;

import android.app.Application;

import com.common.CommonTerminal;
import com.common.apiutil.fingerprint.FingerPrint;
import com.common.apiutil.moneybox.MoneyBox;
import com.common.standin.Board;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PowerTest {
	@Test
	public void railsAndTheCashDrawerSwitchOnBothPaths() {
		for (boolean service : new boolean[]{true, false}) {
			Application app = CommonTerminal.boot(service);
			PowerControl power = new PowerControl(app);
			assertEquals(0, power.idcardPower(1));
			assertEquals(0, power.miscPower("gps", 1));
			assertEquals(-1, power.miscPower("", 1));
			MoneyBox.init(app);
			assertEquals(0, MoneyBox.open());
			assertEquals(1, Board.get("moneyBox"));
			assertEquals(0, MoneyBox.close());
			assertEquals(1, Board.get("idcardPower"));
			assertEquals(1, Board.get("gps"));
		}
	}

	@Test
	public void powerControlWithoutItsServiceAnswersTheFailureCode() {
		Application app = CommonTerminal.boot(false);
		CommonTerminal.unplug("PowerControl");
		assertEquals(61447, new PowerControl(app).usbPower(1));
	}

	@Test
	public void fingerprintClassSwitchesItsRailsAndKeepsTheSerialNumber() {
		Application app = CommonTerminal.boot(true);
		FingerPrint.init(app);
		assertTrue(FingerPrint.fingerPrintPower(1));
		assertEquals(0, FingerPrint.c10WriteDeviceSN("SN-0042"));
		byte[] serial = new byte[16];
		assertEquals(7, FingerPrint.c10ReadDeviceSN(serial));
		assertEquals("SN-0042", new String(serial, 0, 7));
		assertEquals(1, Board.get("fingerPrintPower"));
	}
}
