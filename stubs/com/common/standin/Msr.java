package com.common.standin;

/**
 * Stand-in for the magnetic stripe reader: a card swiped through it leaves its three tracks, which
 * one read takes. Reading needs the reader open.
 */
public final class Msr {
	private static boolean open;
	private static String[] tracks;

	private Msr() {
	}

	public static synchronized void reset() {
		open = false;
		tracks = null;
	}

	/** A card going through the slot; a track the card lacks is null. */
	public static synchronized void swipe(String track1, String track2, String track3) {
		tracks = new String[]{track1, track2, track3};
		Msr.class.notifyAll();
	}

	public static synchronized void open() {
		open = true;
		tracks = null;
	}

	public static synchronized void close() {
		open = false;
	}

	public static synchronized boolean isOpen() {
		return open;
	}

	/** Waits up to timeoutMs for a swipe; false on timeout or when the reader is closed. */
	public static synchronized boolean await(int timeoutMs) {
		long end = System.currentTimeMillis() + Math.max(timeoutMs, 0);
		while (open && tracks == null) {
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				return false;
			}
			try {
				Msr.class.wait(left);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return open && tracks != null;
	}

	/** The tracks of the last swipe, once. */
	public static synchronized String[] take() {
		String[] taken = tracks;
		tracks = null;
		return taken;
	}
}
