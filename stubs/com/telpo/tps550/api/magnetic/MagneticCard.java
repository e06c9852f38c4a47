package com.telpo.tps550.api.magnetic;

import android.content.Context;

import com.common.apiutil.DeviceNotOpenException;
import com.common.apiutil.TimeoutException;
import com.common.standin.Msr;

/**
 * Stand-in for the service app's magnetic stripe reader class, on the Msr model.
 */
public class MagneticCard {
	public void open() {
		Msr.open();
	}

	public void open(Context context) {
		Msr.open();
	}

	public void close() {
		Msr.close();
	}

	/** The three tracks of a card swiped within timeout ms. */
	public String[] check(int timeout) throws Exception {
		if (!Msr.isOpen()) {
			throw new DeviceNotOpenException();
		}
		if (!Msr.await(timeout)) {
			throw new TimeoutException();
		}
		return Msr.take();
	}

	/** Arms the reader for the next swipe; 0 when it is open. */
	public int startReading() {
		if (!Msr.isOpen()) {
			return -1;
		}
		Msr.take();
		return 0;
	}
}
