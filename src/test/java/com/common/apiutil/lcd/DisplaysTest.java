package com.common.apiutil.lcd;

import android.app.Application;
import android.graphics.Bitmap;

import com.common.CommonTerminal;
import com.common.apiutil.ledscreen.LedScreenUtil;
import com.common.standin.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DisplaysTest {
	@Test
	public void subLcdShowsTextAndImagesOnBothPaths() {
		for (boolean service : new boolean[]{true, false}) {
			Application app = CommonTerminal.boot(service);
			SimpleSubLcd lcd = new SimpleSubLcd(app);
			assertEquals(0, lcd.init());
			assertEquals(0, lcd.show("Hello"));
			assertEquals(0, lcd.update("Total 3.00"));
			assertEquals("Total 3.00", Screens.lcdShownText());
			Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
			red.eraseColor(0xFFFF0000);
			assertEquals(0, lcd.show(red, 316, 238));
			assertEquals(0xFFFF0000, Screens.lcdFrame().getPixel(319, 239));
			assertEquals(0xFFFFFFFF, Screens.lcdFrame().getPixel(315, 239));
			assertEquals(320, lcd.getScreenWidth());
		}
	}

	@Test
	public void subLcdWithoutItsServiceAnswersTheFailureCode() {
		Application app = CommonTerminal.boot(false);
		CommonTerminal.unplug("SubScreen");
		SimpleSubLcd lcd = new SimpleSubLcd(app);
		assertEquals(61447, lcd.init());
		assertEquals("", lcd.getVersion());
	}

	@Test
	public void priceDisplayShowsAmountsItCanHold() {
		Application app = CommonTerminal.boot(true);
		LedScreenUtil.init(app);
		LedScreenUtil.openLedScreen("/dev/ttyS4");
		LedScreenUtil.switchCharacter(LedScreenUtil.character_give_change);
		assertEquals(0, LedScreenUtil.showInputMoney("7.25"));
		assertEquals(-1, LedScreenUtil.showInputMoney("123456789"));
		assertEquals("7.25 [change]", Screens.ledShown());
		assertEquals(0, LedScreenUtil.closeLedScreen());
		assertEquals(-1, LedScreenUtil.showInputMoney("1.00"));
	}
}
