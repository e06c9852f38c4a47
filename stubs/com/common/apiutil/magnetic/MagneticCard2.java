package com.common.apiutil.magnetic;

import android.content.Context;

import com.common.apiutil.CommonException;
import com.common.apiutil.DeviceNotOpenException;
import com.common.standin.Msr;

/**
 * Stand-in for the local magnetic stripe reader driver that MagneticCard uses when the service
 * package is absent; the reader is the Msr model.
 */
public final class MagneticCard2 {
	private MagneticCard2() {
	}

	public static void open(Context context) throws CommonException {
		Msr.open();
	}

	public static void close() throws CommonException {
		Msr.close();
	}

	/** 0 once a card was swiped within timeout ms, -1 otherwise. */
	public static int check(int timeout) throws CommonException {
		if (!Msr.isOpen()) {
			throw new DeviceNotOpenException();
		}
		return Msr.await(timeout) ? 0 : -1;
	}

	public static String[] read() throws CommonException {
		if (!Msr.isOpen()) {
			throw new DeviceNotOpenException();
		}
		return Msr.take();
	}
}
