package com.common.standin;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for the terminal's reader ports (RS232, RS485, TTL): each is a serial line with a
 * device path, a baud rate, an open state, an RS485 direction, what the terminal sent down it, and
 * the listeners that hear what the device at the other end sends back.
 */
public final class Ports {
	public static final String RS232 = "RS232";
	public static final String RS485 = "RS485";
	public static final String TTL = "TTL";

	private static final Map<String, Port> ports = new TreeMap<>();

	/** One line. */
	public static final class Port {
		public final String path;
		private boolean open;
		private int baud;
		private int mode;
		private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
		private final List<Consumer<byte[]>> listeners = new CopyOnWriteArrayList<>();

		Port(String path) {
			this.path = path;
		}

		public synchronized int open(int baud) {
			if (baud <= 0) {
				return -1;
			}
			this.baud = baud;
			open = true;
			return 0;
		}

		public synchronized int close() {
			open = false;
			return 0;
		}

		public synchronized boolean isOpen() {
			return open;
		}

		public synchronized int baud() {
			return baud;
		}

		public synchronized int setMode(int mode) {
			this.mode = mode;
			return 0;
		}

		public synchronized int mode() {
			return mode;
		}

		/** Sends bytes down the line; the count sent, or -1 when the port is closed. */
		public synchronized int send(byte[] data, int length) {
			if (!open || data == null || length < 0 || length > data.length) {
				return -1;
			}
			sent.write(data, 0, length);
			return length;
		}

		/** Everything sent since the last call. */
		public synchronized byte[] takeSent() {
			byte[] out = sent.toByteArray();
			sent.reset();
			return out;
		}

		public void listen(Consumer<byte[]> listener) {
			listeners.add(listener);
		}

		/** The device at the other end sending; heard only while the port is open. */
		public void receive(byte[] data) {
			if (!isOpen()) {
				return;
			}
			for (Consumer<byte[]> listener : listeners) {
				listener.accept(data.clone());
			}
		}
	}

	private Ports() {
	}

	public static synchronized void reset() {
		ports.clear();
	}

	public static synchronized Port get(String name) {
		return ports.computeIfAbsent(name, n -> new Port(RS232.equals(n) ? "/dev/ttyS1"
				: RS485.equals(n) ? "/dev/ttyS3" : "/dev/ttyS4"));
	}
}
