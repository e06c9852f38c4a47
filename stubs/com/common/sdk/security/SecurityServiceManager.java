package com.common.sdk.security;

import com.common.standin.Board;

import java.util.Calendar;

/**
 * Stand-in for the "security" system service's manager: the tamper switches of the case, which
 * latch when opened (the time of the first trip is kept as the RTC saw it), and the beepers.
 */
public class SecurityServiceManager {
	private static int tripped;
	private static long trippedAt;

	/** The case being opened at one of its eight tamper switches. */
	public static synchronized void tamper(int sw) {
		if (tripped == 0) {
			trippedAt = System.currentTimeMillis();
		}
		tripped |= 1 << sw;
	}

	public static synchronized void clear() {
		tripped = 0;
		trippedAt = 0;
	}

	/** One byte: bit n set when switch n tripped. */
	public byte[] getAttackStatus() {
		synchronized (SecurityServiceManager.class) {
			return new byte[]{(byte) tripped};
		}
	}

	/** Time of the first trip as BCD year, month, day, hour, minute, second; zeros if none. */
	public byte[] getAttackRTCTime() {
		synchronized (SecurityServiceManager.class) {
			byte[] out = new byte[6];
			if (tripped == 0) {
				return out;
			}
			Calendar at = Calendar.getInstance();
			at.setTimeInMillis(trippedAt);
			int[] parts = {at.get(Calendar.YEAR) % 100, at.get(Calendar.MONTH) + 1, at.get(Calendar.DAY_OF_MONTH),
					at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)};
			for (int i = 0; i < 6; i++) {
				out[i] = (byte) (parts[i] / 10 << 4 | parts[i] % 10);
			}
			return out;
		}
	}

	public int setBeepEnable(int enable) {
		return Board.set("beep", enable);
	}

	public int setBpkBeepEnable(int enable) {
		return Board.set("bpkBeep", enable);
	}
}
