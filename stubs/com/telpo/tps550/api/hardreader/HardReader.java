package com.telpo.tps550.api.hardreader;

import android.os.Handler;

import com.common.standin.Scanner;

import java.util.function.Consumer;

/**
 * Stand-in for the service app's scan-module class, on the Scanner model. A code goes to the
 * listener; built with a Handler, it also goes to that handler as a message (what 0, obj the
 * bytes); with neither it waits to be read by get().
 */
public class HardReader {
	private final Handler handler;
	private HardReaderListener listener;
	private Consumer<byte[]> consumer;

	public HardReader() {
		this(null);
	}

	public HardReader(Handler handler) {
		this.handler = handler;
	}

	public synchronized void open(int baudrate) throws Exception {
		if (Scanner.open(baudrate) != 0) {
			throw new java.io.IOException("scan module not powered");
		}
		if (handler != null && consumer == null) {
			consumer = data -> handler.obtainMessage(0, data).sendToTarget();
			Scanner.listen(consumer);
		}
	}

	public synchronized void close() {
		Scanner.close();
		if (consumer != null) {
			Scanner.unlisten(consumer);
			consumer = null;
		}
	}

	/** Copies the next waiting code into buffer; its length, or 0 when none waits. */
	public int get(byte[] buffer) {
		byte[] data = Scanner.read(0);
		if (data == null) {
			return 0;
		}
		int count = Math.min(data.length, buffer.length);
		System.arraycopy(data, 0, buffer, 0, count);
		return count;
	}

	public boolean powerOn() {
		Scanner.power(true);
		return true;
	}

	public boolean powerOff() {
		Scanner.power(false);
		return true;
	}

	public synchronized void setHardReaderListener(HardReaderListener newListener) {
		if (listener != null) {
			Scanner.unlisten(listenerConsumer);
		}
		listener = newListener;
		if (listener != null) {
			Scanner.listen(listenerConsumer);
		}
	}

	private final Consumer<byte[]> listenerConsumer = data -> {
		HardReaderListener l = listener;
		if (l != null) {
			l.onRecvData(data);
		}
	};
}
