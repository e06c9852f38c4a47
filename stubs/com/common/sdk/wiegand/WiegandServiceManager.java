package com.common.sdk.wiegand;

import com.common.callback.IInputListener;
import com.common.standin.Board;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stand-in for the "wiegand" system service's manager: the Wiegand port of the board model, its
 * configuration block and the input listeners.
 */
public class WiegandServiceManager {
	private static final Map<IInputListener, Board.Inputs> listeners = new IdentityHashMap<>();
	private static byte[] memory = new byte[64];

	/** Sets the port's bit rate; answers the configuration block (rate, bit length). */
	public byte[] config(int rate) {
		if (rate <= 0) {
			return null;
		}
		Board.set("wiegandRate", rate);
		return new byte[]{(byte) (rate >> 8), (byte) rate, 26};
	}

	/** Writes len bytes into the reader's memory block. */
	public void write(byte[] buf, int len) {
		synchronized (WiegandServiceManager.class) {
			System.arraycopy(buf, 0, memory, 0, Math.min(len, memory.length));
		}
	}

	public byte[] read(int offset, int len) {
		synchronized (WiegandServiceManager.class) {
			if (offset < 0 || len < 0 || offset + len > memory.length) {
				return null;
			}
			byte[] out = new byte[len];
			System.arraycopy(memory, offset, out, 0, len);
			return out;
		}
	}

	/** sendFormat is 26 or 34; the first len bytes of buf are the card data. */
	public int wiegandSend(int sendFormat, byte[] buf, int len) {
		int bytes = sendFormat == 26 ? 3 : sendFormat == 34 ? 4 : -1;
		if (bytes < 0 || buf == null || len < bytes) {
			return -1;
		}
		long value = 0;
		for (int i = 0; i < bytes; i++) {
			value = value << 8 | (buf[i] & 0xFF);
		}
		Board.setWiegandBits(sendFormat);
		return Board.wiegandSend(Board.wiegandFrame(sendFormat, value));
	}

	public int addListener(IInputListener listener) {
		Board.Inputs inputs = new Board.Inputs() {
			@Override
			public void wiegandInput(byte[] data) {
				listener.wiegandInput(data);
			}

			@Override
			public void physical(int status, int result) {
				listener.physical(status, result);
			}

			@Override
			public void input(int type, int value) {
				listener.input(type, value);
			}
		};
		synchronized (WiegandServiceManager.class) {
			listeners.put(listener, inputs);
		}
		Board.listen(inputs);
		return 0;
	}

	public int removeListener(IInputListener listener) {
		Board.Inputs inputs;
		synchronized (WiegandServiceManager.class) {
			inputs = listeners.remove(listener);
		}
		if (inputs == null) {
			return -1;
		}
		Board.unlisten(inputs);
		return 0;
	}
}
