package com.android.bluetooth.printer.qrcode.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.android.bluetooth.printer.qrcode.api.ZintException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZintBuilderTest {

	@Test
	public void qrCodeIsDrawnInTheGivenColours() throws Exception {
		ZintBuilder z = new ZintBuilder();
		z.setSymbology(58);
		z.setScale(2f);
		z.setFgcolour(0x0F112233);
		z.setBgcolour(0xFF00FF00);
		z.encodeBuffer("PAY 12.50");
		int w = z.getBitmapWidth(), h = z.getBitmapHeight();
		assertTrue(w >= 42 && w == h);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		z.getBitmap(b);
		assertEquals(0xFF112233, b.getPixel(0, 0));
		assertEquals(0xFF00FF00, b.getPixel(2 * 7, 2));
	}

	@Test
	public void emptyDataIsRefused() {
		ZintBuilder z = new ZintBuilder();
		try {
			z.encode("");
			fail();
		} catch (ZintException e) {
			assertEquals(6, e.getErrorCode());
		}
	}
}
