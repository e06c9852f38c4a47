package com.common.apiutil.pos;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.common.CommonConstants;
import com.common.CommonTerminal;
import com.common.InputsRecorder;
import com.common.apiutil.InternalErrorException;
import com.common.standin.Board;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	@Test
	public void posUtilDrivesRelaysAndGpiosOnBothPaths() {
		for (boolean service : new boolean[]{true, false}) {
			Application app = CommonTerminal.boot(service);
			new PosUtil(app);
			assertEquals(0, PosUtil.setRelayPower(1));
			assertEquals(0, PosUtil.setRelayPower(3, 1));
			assertEquals(1, Board.get("relay1"));
			assertEquals(1, Board.get("relay3"));
		}
		new PosUtil(CommonTerminal.boot(true));
		assertEquals(-1, PosUtil.setGPIOLevel(PosUtil.GPIO2, CommonConstants.GPIOLevel.HIGH_LEVEL));
		assertEquals(0, PosUtil.setGPIOControl(PosUtil.GPIO2, CommonConstants.GPIODirection.OUTPUT));
		assertEquals(0, PosUtil.setGPIOLevel(PosUtil.GPIO2, CommonConstants.GPIOLevel.HIGH_LEVEL));
		assertArrayEquals(new int[]{CommonConstants.GPIODirection.OUTPUT, CommonConstants.GPIOLevel.HIGH_LEVEL},
				PosUtil.getGPIOStatus(PosUtil.GPIO2));
		new PosUtil(CommonTerminal.boot(false));
		Board.driveInput(PosUtil.GPIO3, Board.LEVEL_HIGH);
		assertArrayEquals(new int[]{-1, CommonConstants.GPIOLevel.HIGH_LEVEL}, PosUtil.getGPIOStatus(PosUtil.GPIO3));
	}

	@Test
	public void wiegandFramesCarryTheirParityOrGoRaw() {
		new PosUtil(CommonTerminal.boot(true));
		PosUtil.getWg26Status(0xFFF000);
		PosUtil.getWg34Status(0x1L);
		PosUtil.sendSpecialWG("10110");
		assertEquals(Arrays.asList("01111111111110000000000001", "0000000000000000000000000000000010", "10110"),
				Board.wiegandSent());
		new PosUtil(CommonTerminal.boot(false));
		PosUtil.sendSpecialWG("0011");
		assertEquals(Arrays.asList("0011"), Board.wiegandSent());
		assertThrows(NumberFormatException.class, () -> PosUtil.sendSpecialWG("12"));
	}

	@Test
	public void inputsReachTheListenerOnBothPaths() {
		Application app = CommonTerminal.boot(true);
		PosUtil pos = new PosUtil(app);
		InputsRecorder recorder = new InputsRecorder();
		pos.registerInputBroadcast();
		pos.setListener(recorder);
		Board.wiegandIn(new byte[]{0x01, 0x02});
		Board.physicalIn(1, 7);
		Board.input(2, 1);
		pos.unRegisterInputBroadcast();
		Board.wiegandIn(new byte[]{0x03});
		assertEquals(Arrays.asList("wiegand 0102", "physical 1 7", "input 2 1"), recorder.events);
		app = CommonTerminal.boot(false);
		PosUtil local = new PosUtil(app);
		InputsRecorder localRecorder = new InputsRecorder();
		local.registerInputBroadcast();
		local.setListener(localRecorder);
		Board.wiegandIn(new byte[]{(byte) 0xAB});
		assertEquals(Arrays.asList("wiegand 4142"), localRecorder.events);
	}

	@Test
	public void commonUtilSendsWiegandOnBothPathsAndKeepsItsListener() throws Exception {
		Application app = CommonTerminal.boot(true);
		CommonUtil common = new CommonUtil(app);
		assertEquals(0, common.wiegandSend(26, new byte[]{0x12, 0x34, 0x56}));
		assertEquals(0, common.setWiegandDirection(1));
		assertEquals(-1, common.wiegandSend(26, new byte[]{0x12, 0x34, 0x56}));
		InputsRecorder recorder = new InputsRecorder();
		common.registerInputBroadcast(app);
		common.setInputListener(recorder);
		Board.physicalIn(0, 1);
		assertEquals(Arrays.asList("physical 0 1"), recorder.events);
		// An app installed later under the service's name: its code is not loaded.
		app = CommonTerminal.boot(true);
		PackageInfo lookAlike = app.getPackageManager().getPackageInfo(CommonTerminal.SERVICE_APP, 0);
		lookAlike.applicationInfo.flags = 0;
		shadowOf(app.getPackageManager()).installPackage(lookAlike);
		assertEquals(-1, new CommonUtil(app).wiegandSend(26, new byte[]{0x12, 0x34, 0x56}));
		app = CommonTerminal.boot(false);
		CommonUtil local = new CommonUtil(app);
		assertEquals(0, local.wiegandSend(34, new byte[]{0, 0, 0, 1}));
		assertEquals(Arrays.asList("0000000000000000000000000000000010"), Board.wiegandSent());
	}

	@Test
	public void wiegandServicesConfigureReadAndObserve() throws Exception {
		Application app = CommonTerminal.boot(false);
		WiegandRd2Dept wiegand = new WiegandRd2Dept(app);
		assertArrayEquals(new byte[]{0x25, (byte) 0x80, 26}, wiegand.config(9600));
		wiegand.write(new byte[]{5, 6, 7}, 3);
		assertArrayEquals(new byte[]{6, 7}, wiegand.read(1, 2));
		InputsRecorder recorder = new InputsRecorder();
		assertEquals(0, wiegand.addInputListener(recorder));
		Board.wiegandIn(new byte[]{0x11});
		assertEquals(0, wiegand.removeInputListener(recorder));
		assertEquals(-1, wiegand.removeInputListener(recorder));
		assertEquals(Arrays.asList("wiegand 11"), recorder.events);
		StringBuilder seen = new StringBuilder();
		WiegandRd_Utils reader = new WiegandRd_Utils(app);
		reader.open();
		reader.addListener(seen::append);
		Board.wiegandIn(new byte[]{(byte) 0xC0, (byte) 0xDE});
		assertEquals("C0DE", seen.toString());
		CommonTerminal.unplug("wiegand");
		assertThrows(InternalErrorException.class, () -> wiegand.config(9600));
		CommonTerminal.unplug("wiegandrd");
		assertEquals(-3, new WiegandRd_Utils(app).open());
	}
}
