package com.common.standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for the barcode scan module: it must be powered and opened; a code held in front of it
 * goes to the listeners, or waits in the module until read. Codes come out as the module sends
 * them: the text followed by CR.
 */
public final class Scanner {
	private static final Deque<byte[]> waiting = new ArrayDeque<>();
	private static final List<Consumer<byte[]>> listeners = new CopyOnWriteArrayList<>();
	private static boolean powered = true;
	private static boolean open;
	private static int baud;

	private Scanner() {
	}

	public static synchronized void reset() {
		waiting.clear();
		listeners.clear();
		powered = true;
		open = false;
		baud = 0;
	}

	public static synchronized void power(boolean on) {
		powered = on;
		if (!on) {
			open = false;
		}
	}

	public static synchronized boolean isPowered() {
		return powered;
	}

	public static synchronized int open(int baudRate) {
		if (!powered || baudRate < 0) {
			return -1;
		}
		open = true;
		baud = baudRate;
		return 0;
	}

	public static synchronized int close() {
		open = false;
		return 0;
	}

	public static synchronized boolean isOpen() {
		return open;
	}

	public static void listen(Consumer<byte[]> listener) {
		listeners.add(listener);
	}

	public static void unlisten(Consumer<byte[]> listener) {
		listeners.remove(listener);
	}

	/** A barcode held in front of the module; unseen when it is off or closed. */
	public static void present(String code) {
		byte[] data = (code + "\r").getBytes(StandardCharsets.UTF_8);
		synchronized (Scanner.class) {
			if (!open) {
				return;
			}
			if (listeners.isEmpty()) {
				waiting.add(data);
				Scanner.class.notifyAll();
				return;
			}
		}
		for (Consumer<byte[]> listener : listeners) {
			listener.accept(data.clone());
		}
	}

	/** The next code the module sent, waiting up to timeoutMs; null on timeout or when closed. */
	public static synchronized byte[] read(int timeoutMs) {
		long end = System.currentTimeMillis() + Math.max(timeoutMs, 0);
		while (open && waiting.isEmpty()) {
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				return null;
			}
			try {
				Scanner.class.wait(left);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
		}
		return open ? waiting.poll() : null;
	}

	/** The text of a code as the module sent it, without the CR. */
	public static String text(byte[] data) {
		String text = new String(data, StandardCharsets.UTF_8);
		return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
	}
}
