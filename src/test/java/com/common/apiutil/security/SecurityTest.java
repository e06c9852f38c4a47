package com.common.apiutil.security;

import android.app.Application;

import com.common.CommonTerminal;
import com.common.sdk.security.SecurityServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
	@Test
	public void tamperSwitchesLatchWithTheTimeOfTheFirstTrip() throws Exception {
		Application app = CommonTerminal.boot(false);
		Security security = new Security(app);
		assertArrayEquals(new byte[]{0}, security.getAttackStatus());
		assertArrayEquals(new byte[6], security.getAttackRTCTime());
		SecurityServiceManager.tamper(0);
		SecurityServiceManager.tamper(3);
		assertArrayEquals(new byte[]{0x09}, security.getAttackStatus());
		int year = Calendar.getInstance().get(Calendar.YEAR) % 100;
		assertEquals(year / 10 << 4 | year % 10, security.getAttackRTCTime()[0]);
		assertEquals(0, security.setBeepEnable(0));
	}
}
