package com.common.apiutil.led;

import android.app.Application;

import com.common.CommonConstants;
import com.common.CommonTerminal;
import com.common.apiutil.pos.CommonUtil;
import com.common.apiutil.pos.PosUtil;
import com.common.standin.Board;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LedTest {
	@Test
	public void ledsAreSwitchedThroughTheLedService() throws Exception {
		Application app = CommonTerminal.boot(false);
		Led led = new Led(app);
		led.on(CommonConstants.LedType.COLOR_LED_1);
		led.blink(CommonConstants.LedType.FILL_LIGHT_2, 250);
		led.off(CommonConstants.LedType.COLOR_LED_1);
		assertEquals(0, Board.get("led" + CommonConstants.LedType.COLOR_LED_1));
		assertEquals(250, Board.get("led" + CommonConstants.LedType.FILL_LIGHT_2 + ".blink"));
		assertEquals(CommonConstants.LedType.IR_LED_1, led.openGreenFillLight(CommonConstants.LedType.IR_LED_1));
		assertEquals(-1, led.brightnessAdjustment(app, 300));
		new PosUtil(app);
		assertEquals(0, PosUtil.setColorLed(CommonConstants.LedColor.BLUE_LED, 1, 0));
		assertEquals(1 << 8, Board.get("colorLed" + CommonConstants.LedColor.BLUE_LED));
	}

	@Test
	public void colourLedsGoThroughTheServiceAppWhenItIsThere() {
		Application app = CommonTerminal.boot(true);
		new PosUtil(app);
		assertEquals(0, PosUtil.setColorLed(CommonConstants.LedColor.GREEN_LED, 1, 500));
		assertEquals(500, Board.get("colorLed" + CommonConstants.LedColor.GREEN_LED + ".onTime"));
		assertEquals(0, new CommonUtil(app).setColorLed(2, CommonConstants.LedColor.RED_LED, 1));
		assertEquals(CommonConstants.LedColor.RED_LED, Board.get("colorLed2.color"));
	}
}
