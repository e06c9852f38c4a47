package com.common.apiutil.magnetic;

import android.app.Application;

import com.common.CommonTerminal;
import com.common.apiutil.TimeoutException;
import com.common.standin.Msr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class MagneticCardTest {
	private static final String[] TRACKS = {"%B4000123412341234^DOE/J^2512?", ";4000123412341234=2512?", null};

	@Test
	public void aSwipeIsReadOnBothPaths() throws Exception {
		for (boolean service : new boolean[]{true, false}) {
			Application app = CommonTerminal.boot(service);
			MagneticCard.init(app);
			MagneticCard.open(app);
			Msr.swipe(TRACKS[0], TRACKS[1], TRACKS[2]);
			assertArrayEquals(TRACKS, MagneticCard.check(500));
			MagneticCard.close();
		}
	}

	@Test
	public void noSwipeIsATimeoutOnTheServiceAndNullLocally() throws Exception {
		Application app = CommonTerminal.boot(true);
		MagneticCard.init(app);
		MagneticCard.open(app);
		assertThrows(TimeoutException.class, () -> MagneticCard.check(20));
		CommonTerminal.boot(false);
		MagneticCard.open(app);
		assertNull(MagneticCard.check(20));
	}
}
