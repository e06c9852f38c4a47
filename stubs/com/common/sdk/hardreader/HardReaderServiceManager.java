package com.common.sdk.hardreader;

import com.common.callback.IDecodeReaderListener;
import com.common.standin.Board;
import com.common.standin.Scanner;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for the "HardReader" system service's manager: the barcode scan module (Scanner
 * model) with its power, mode and listeners.
 */
public class HardReaderServiceManager {
	private static final Map<IDecodeReaderListener, Consumer<byte[]>> listeners = new IdentityHashMap<>();

	public int open() {
		return Scanner.open(9600);
	}

	public int open(int baudrate) {
		return Scanner.open(baudrate);
	}

	public int close() {
		return Scanner.close();
	}

	public int addListener(IDecodeReaderListener listener) {
		if (listener == null) {
			return -1;
		}
		Consumer<byte[]> consumer = listener::onRecvData;
		synchronized (HardReaderServiceManager.class) {
			listeners.put(listener, consumer);
		}
		Scanner.listen(consumer);
		return 0;
	}

	public int removeListener(IDecodeReaderListener listener) {
		Consumer<byte[]> consumer;
		synchronized (HardReaderServiceManager.class) {
			consumer = listeners.remove(listener);
		}
		if (consumer == null) {
			return -1;
		}
		Scanner.unlisten(consumer);
		return 0;
	}

	/** Trigger mode: 0 continuous, 1 on key. */
	public int setMode(int mode) {
		return mode == 0 || mode == 1 ? Board.set("scanMode", mode) : -1;
	}

	public int powerOn() {
		Scanner.power(true);
		return 0;
	}

	public int powerOff() {
		Scanner.power(false);
		return 0;
	}
}
