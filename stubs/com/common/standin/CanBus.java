package com.common.standin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for the terminal's CAN controller and the bus behind it: opened at a bit rate, it puts
 * frames on the bus (kept, in order) and hears the frames other nodes send, which pass its
 * acceptance filter and then go to the listeners or wait to be read.
 */
public final class CanBus {
	/** One frame. */
	public static final class Frame {
		public final int id;
		public final boolean extended;
		public final boolean remote;
		public final byte[] data;

		public Frame(int id, boolean extended, boolean remote, byte[] data) {
			this.id = id;
			this.extended = extended;
			this.remote = remote;
			this.data = data.clone();
		}

		@Override
		public String toString() {
			return (extended ? String.format("%08X", id) : String.format("%03X", id)) + (remote ? " RTR" : "")
					+ " [" + data.length + "] " + RfCard.hex(data);
		}
	}

	private static final List<Frame> sent = new ArrayList<>();
	private static final Deque<Frame> received = new ArrayDeque<>();
	private static final List<Consumer<Frame>> listeners = new CopyOnWriteArrayList<>();
	private static boolean open;
	private static int bitRate;
	private static int filterStart;
	private static int filterEnd = 0x1FFFFFFF;

	private CanBus() {
	}

	public static synchronized void reset() {
		sent.clear();
		received.clear();
		listeners.clear();
		open = false;
		bitRate = 0;
		filterStart = 0;
		filterEnd = 0x1FFFFFFF;
	}

	/** Rates a CAN controller takes, in bit/s. */
	public static synchronized int open(int rate) {
		if (setBitRate(rate) != 0) {
			return -1;
		}
		open = true;
		return 0;
	}

	public static synchronized int setBitRate(int rate) {
		switch (rate) {
			case 10000: case 20000: case 50000: case 100000: case 125000:
			case 250000: case 500000: case 800000: case 1000000:
				bitRate = rate;
				return 0;
			default:
				return -1;
		}
	}

	public static synchronized int bitRate() {
		return bitRate;
	}

	public static synchronized int close() {
		open = false;
		return 0;
	}

	public static synchronized boolean isOpen() {
		return open;
	}

	public static synchronized int filter(int start, int end) {
		if (start < 0 || end < start) {
			return -1;
		}
		filterStart = start;
		filterEnd = end;
		return 0;
	}

	/** Puts a frame on the bus; -1 when closed or the frame is not a valid one. */
	public static synchronized int send(Frame frame) {
		if (!open || frame.data.length > 8 || frame.id < 0 || frame.id > (frame.extended ? 0x1FFFFFFF : 0x7FF)) {
			return -1;
		}
		sent.add(frame);
		return 0;
	}

	public static synchronized List<Frame> sent() {
		return new ArrayList<>(sent);
	}

	public static void listen(Consumer<Frame> listener) {
		listeners.add(listener);
	}

	/** Another node sending; heard while open and inside the filter. */
	public static void receive(Frame frame) {
		synchronized (CanBus.class) {
			if (!open || frame.id < filterStart || frame.id > filterEnd) {
				return;
			}
			if (listeners.isEmpty()) {
				received.add(frame);
				CanBus.class.notifyAll();
				return;
			}
		}
		for (Consumer<Frame> listener : listeners) {
			listener.accept(frame);
		}
	}

	/** The next frame heard, waiting up to timeoutMs; null on timeout. */
	public static synchronized Frame read(int timeoutMs) {
		long end = System.currentTimeMillis() + Math.max(timeoutMs, 0);
		while (received.isEmpty()) {
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				return null;
			}
			try {
				CanBus.class.wait(left);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
		}
		return received.poll();
	}
}
